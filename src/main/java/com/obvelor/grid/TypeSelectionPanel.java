package com.obvelor.grid;

/**
 * An item table with a fixed set of columns.
 */
public final class TypeSelectionPanel extends ItemTable{
    
    /** Creates a new instance of TypeSelectionPanel */
    public TypeSelectionPanel(Selection infoAdmin) {
        
        // These three codes are the fixed column set every instance passes to ItemTable.
        super (infoAdmin, new int[] {50,
                                     15,
                                     16});
    }
}
