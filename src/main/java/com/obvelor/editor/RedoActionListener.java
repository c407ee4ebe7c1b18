/*
 * Turns a popup menu entry's action event into editing the notes of the item that menu holds.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RedoActionListener implements ActionListener {

    private ItemPopupMenu2	owner;

    RedoActionListener(ItemPopupMenu2 owner, ReportView table) {
	this.owner  = owner;
    }
    /**
     * Edits the notes of the popup menu's item.
     */
    public    void	actionPerformed(ActionEvent e) {
	// Each event makes one call with the stored menu, whatever the event's source.
	ItemPopupMenu2.editSelectedNotes(owner);
    }
}
