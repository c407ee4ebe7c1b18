package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HostActionListenerC implements ActionListener {
    private CardContextMenu owner;
    
    HostActionListenerC(CardContextMenu owner1, CardEditorPanel host) {
        owner = owner1;
    }
    
    /**
     * Unlike the row-based actions, this removes the menu's link itself
     * (CardEditorPanel.removeRelated).
     */
    public void actionPerformed(ActionEvent e) {
        owner.owner.removeRelated(owner.card);
	}
	
}
