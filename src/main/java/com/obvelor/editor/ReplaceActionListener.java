/*
 * Menu action that sends the owning menu's row to its owner's edit method.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReplaceActionListener implements ActionListener {
    private CardContextMenu owner;
    
    ReplaceActionListener(CardContextMenu owner1, CardEditorPanel host) {
        owner = owner1;
    }
    
    /**
     * Edits the notes of the menu's row (CardEditorPanel.editRelatedRow).
     */
    public void actionPerformed(ActionEvent e) {
        // The row is read from the menu when clicked, not stored here.
        owner.owner.editRelatedRow(owner.row);
	}
	
}
