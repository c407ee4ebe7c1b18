package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReplaceActionListener implements ActionListener {
    private CardContextMenu owner;
    
    ReplaceActionListener(CardContextMenu owner1, CardEditorPanel host) {
        owner = owner1;
    }
    
    /**
     * Passes the menu's card and row to CardEditorPanel.access$1400.
     */
    public void actionPerformed(ActionEvent e) {
        CardEditorPanel.access$1400(owner.card, owner.row);
	}
	
}
