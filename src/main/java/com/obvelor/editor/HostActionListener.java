/*
 * Menu action that keeps only its owning menu and passes that menu to a static attach routine on
 * each click.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HostActionListener implements ActionListener {
    private CardContextMenu owner;
    
    HostActionListener(CardContextMenu owner1, CardEditorPanel host) {
        owner = owner1;
    }
    
    /**
     * Delegates to CardContextMenu.attachCards with the owning menu.
     */
    public void actionPerformed(ActionEvent e) {
        // The menu itself is passed, not its row.
        CardContextMenu.attachCards(owner);
	}
	
}
