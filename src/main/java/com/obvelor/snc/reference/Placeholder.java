package com.obvelor.snc.reference;

import com.obvelor.editor.Project;

import java.awt.Color;
import java.util.Date;

/**
* This is the implementation of the Placeholder base node type.
 */
public final class Placeholder extends AbstractNode {
    
    /** Creates a new instance of Placeholder */
    public Placeholder(final Project handler) {
        // Fixed name and no source key.
        super(handler, null, "Placeholder", null);
    }
    
    @Override
    public final Date getDate() {
        return null;
    }
    
    @Override
    public final Color getForeground() {
        return null;
    }
    
    @Override
    public final boolean isExpanded() {
        return true;
    }
    
    @Override
    public final String getKey() {
        // The key is empty, unlike the other node types, which return a CardType constant.
        return "";
    }
    
    public final int getType2() {
        return 5505;
    }
    
}
