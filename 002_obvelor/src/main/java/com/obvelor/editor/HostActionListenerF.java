package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HostActionListenerF implements ActionListener {
    private CardContextMenu owner;
    
    HostActionListenerF(CardContextMenu owner1, CardEditorPanel host) {
        owner = owner1;
    }
    
    public void actionPerformed(ActionEvent e) {
        // Passes the menu's card and row to CardEditorPanel.access$2100.
        CardEditorPanel.access$2100(owner.card, owner.row);
	}
	
}
