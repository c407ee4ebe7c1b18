/*
 * Menu action that sends the owning menu's row to its owner's move-down method.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HostActionListenerE implements ActionListener {
    private CardContextMenu owner;
    
    /**
     * Keeps the menu, so the row is looked up on each click.
     */
    HostActionListenerE(CardContextMenu owner1, CardEditorPanel host) {
        owner = owner1;
    }
    
    public void actionPerformed(ActionEvent e) {
        // Moves the menu's row down (CardEditorPanel.moveRelatedRowDown).
        owner.owner.moveRelatedRowDown(owner.row);
	}
	
}
