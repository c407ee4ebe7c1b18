package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RedoActionListener implements ActionListener {

    private ItemPopupMenu2	owner;

    RedoActionListener(ItemPopupMenu2 owner, ReportView table) {
	this.owner  = owner;
    }
    /**
     * Forwards the action to the popup menu's redo.
     */
    public    void	actionPerformed(ActionEvent e) {
	owner.redo();
    }
}
