/*
 * Menu action that sends the owning menu's row to its owner's attach method.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HostActionListenerD implements ActionListener {
    private CardContextMenu owner;
    
    /**
     * The row and owner are read from the menu on each click.
     */
    HostActionListenerD(CardContextMenu owner1, CardEditorPanel host) {
        owner = owner1;
    }
    
    public void actionPerformed(ActionEvent e) {
        // Attaches the menu's row (CardEditorPanel.attachRelatedRow).
        owner.owner.attachRelatedRow(owner.row);
	}
	
}
