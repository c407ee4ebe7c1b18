package com.obvelor.snc.reference;

/**
* This is the default unsorted items manager
 */
public final class Unsorted extends Reference {
    
    /** Creates a new instance of Unsorted */
    public Unsorted() {
        // Built with no handler, source, name or description, and given level -1000, well below
        // the 0 to 150 levels used in ReferenceTypes.
        super(null,null,null,null);
        this.setLevel(-1000);
    }
    
}
