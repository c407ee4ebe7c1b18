/*
 * Menu action that sends a click to the owning menu's owner, highlighting the menu's row.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BoundAction implements ActionListener {
    private CardContextMenu owner;
    
    BoundAction(CardContextMenu owner1, CardEditorPanel host) {
        owner = owner1;
    }
    
    /**
     * Highlights the words of the menu's row (CardEditorPanel.highlightRelatedRow).
     */
    public void actionPerformed(ActionEvent e) {
        // The row is read from the menu when clicked, not stored here.
        owner.owner.highlightRelatedRow(owner.row);
	}
	
}
