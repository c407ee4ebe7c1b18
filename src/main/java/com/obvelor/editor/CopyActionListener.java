package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CopyActionListener implements ActionListener {

    private ItemPopupMenu2	owner;

    CopyActionListener(ItemPopupMenu2 owner, ReportView table) {
	this.owner  = owner;
    }
    /**
     * Views the popup menu's item in the other pane.
     */
    public    void	actionPerformed(ActionEvent e) {
	ItemPopupMenu2.viewSelectedInOtherPane(owner);
    }
}
