package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HostActionListenerC implements ActionListener {
    private CardContextMenu owner;
    
    HostActionListenerC(CardContextMenu owner1, CardEditorPanel host) {
        owner = owner1;
    }
    
    /**
     * Unlike the row-based actions, this passes the menu's card and item to
     * CardEditorPanel.access$1200.
     */
    public void actionPerformed(ActionEvent e) {
        CardEditorPanel.access$1200(owner.card, owner.item);
	}
	
}
