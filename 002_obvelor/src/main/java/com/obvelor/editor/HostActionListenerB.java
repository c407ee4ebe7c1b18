package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HostActionListenerB implements ActionListener {
    private CardContextMenu owner;
    
    HostActionListenerB(CardContextMenu owner1, CardEditorPanel host) {
        owner = owner1;
    }
    
    /**
     * Passes the menu's card and row to CardEditorPanel.access$1300.
     */
    public void actionPerformed(ActionEvent e) {
        CardEditorPanel.access$1300(owner.card, owner.row);
	}
	
}
