/*
 * Turns a popup menu entry's action event into viewing the item that menu holds.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UndoActionListener implements ActionListener {

    private ItemPopupMenu2	owner;

    UndoActionListener(ItemPopupMenu2 owner, ReportView table) {
	this.owner  = owner;
    }
    /**
     * Views the popup menu's item.
     */
    public    void	actionPerformed(ActionEvent e) {
	// Each event makes one static call with the menu stored at construction.
	ItemPopupMenu2.viewSelected(owner);
    }
}
