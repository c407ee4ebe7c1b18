package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BoundAction implements ActionListener {
    private CardContextMenu owner;
    
    BoundAction(CardContextMenu owner1, CardEditorPanel host) {
        owner = owner1;
    }
    
    /**
     * Runs CardEditorPanel.access$1500 on the menu's card and row.
     */
    public void actionPerformed(ActionEvent e) {
        CardEditorPanel.access$1500(owner.card, owner.row);
	}
	
}
