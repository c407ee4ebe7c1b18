package com.obvelor.snc.reference;

/**
* This is the implementation of the Folders base node type.
 */
public final class Folders extends AbstractNode {
    
    /**
     * Creates a new instance of Folders
     *
     */
    public Folders() {
        // Created with no handler, source, name or description.
        super(null, null, null, null);
    }
    
    @Override
    public final boolean isExpanded() {
        return false;
    }
    
    @Override
    public final String getKey() {
        // The key is a literal, not a CardType constant.
        return "folders";
    }
    
    public final int getType2() {
        return 5530;
    }
    
}
