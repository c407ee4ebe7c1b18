/*
 * Turns a popup menu entry's action event into removal of the item that menu holds.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PasteActionListener implements ActionListener {

    private ItemPopupMenu2	owner;

    PasteActionListener(ItemPopupMenu2 owner, ReportView table) {
	this.owner  = owner;
    }
    /**
     * Removes the popup menu's item.
     */
    public    void	actionPerformed(ActionEvent e) {
	// Each event makes one static call with the menu stored at construction.
	ItemPopupMenu2.removeSelected(owner);
    }
}
