package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CopyActionListener implements ActionListener {

    private ItemPopupMenu2	owner;

    CopyActionListener(ItemPopupMenu2 owner, ReportView table) {
	this.owner  = owner;
    }
    /**
     * Forwards the action to the popup menu's copy.
     */
    public    void	actionPerformed(ActionEvent e) {
	owner.copy();
    }
}
