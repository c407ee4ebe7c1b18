/*
 * Menu action that passes the owning menu's row to its owner's open method when clicked.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HostActionListenerB implements ActionListener {
    private CardContextMenu owner;
    
    HostActionListenerB(CardContextMenu owner1, CardEditorPanel host) {
        owner = owner1;
    }
    
    /**
     * Opens the item of the menu's row (CardEditorPanel.openRelatedRow).
     */
    public void actionPerformed(ActionEvent e) {
        // The row is read per click, not at construction.
        owner.owner.openRelatedRow(owner.row);
	}
	
}
