/*
 * On a plain Enter keystroke in the owner's item table, makes the selected row's item current in
 * the project. A modified key, no selection or a null item returns without change.
 */
package com.obvelor.editor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class EnterKeyListener extends KeyAdapter {

    private FolderPanel	owner;

    EnterKeyListener(FolderPanel owner) {
	this.owner = owner;
    }

    public void		keyTyped(KeyEvent e) {
	// Enter with Alt, Ctrl or Meta held is left to other handlers.
	if(e.isAltDown() || e.isControlDown() || e.isMetaDown()) return;

	// keyTyped reports Enter as the character '\n'.
	if(e.getKeyChar() == '\n') {

	    int   row = owner.itemTable.getSelectedRow();

	    if(row < 0) return;

	    TreeItem item = (TreeItem)owner.itemTable.getModel().getValueAt(row, 0);

	    if(item == null) return;;

	    // The item becomes current before the project is updated and listeners get a RowEvent with code
	    // 0.
	    owner.getProject().setCurrent(item);

	    // The sheet records the project's state before the event fires.
	    owner.selectedSheet.recordState(owner.getProject());
	    owner.selectedSheet.fireEvent(new RowEvent(this, owner.selectedSheet, owner.getProject(), 0));
	}

    }
}
