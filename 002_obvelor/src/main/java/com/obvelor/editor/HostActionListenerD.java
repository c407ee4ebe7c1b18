package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HostActionListenerD implements ActionListener {
    private CardContextMenu owner;
    
    HostActionListenerD(CardContextMenu owner1, CardEditorPanel host) {
        owner = owner1;
    }
    
    public void actionPerformed(ActionEvent e) {
        // Passes the menu's card and row to CardEditorPanel.access$1600.
        CardEditorPanel.access$1600(owner.card, owner.row);
	}
	
}
