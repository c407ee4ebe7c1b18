package com.obvelor.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

import com.obvelor.ui.util.UiUtil;

final class RowMouseListener
extends MouseAdapter {
	private FlagsPanel owner;
	
	/**
	 * Create a new mouse adapter.
	 */
	RowMouseListener(FlagsPanel owner) {
		this.owner = owner;
	}
	
	/**
	 * Show the popup menu or handle a double click on a table row.
	 * @param event  the mouse event
	 */
	@Override
	public final void mousePressed(final MouseEvent event) {
		final int index = this.owner.table.rowAtPoint(event.getPoint());
		// rowAtPoint gives -1 below the last row; both bounds are checked against the model's row
		// count.
		if (index < 0 || index >= this.owner.table.getModel().getRowCount()) {
			return;
		}
		
		// Column 0 of the model must hold a TreeItem, or the cast throws.
		final TreeItem treeItem = (TreeItem)
				this.owner.table.getModel().getValueAt(index, 0);
		
		if ((UiUtil.isPopupEvent(event))) {
			// The popup menu is built on first use and then reused, reconfigured for each row.
			if (this.owner.toolbar == null) {
				this.owner.toolbar =
						new ViewPopupMenu(this.owner);
			}
			this.owner.toolbar.configure(this.
					owner.selectedSheet, treeItem);
			
			this.owner.toolbar.show((JComponent) event.getSource(),
					event.getX(), event.getY());
		} else if (event.getClickCount() == 2) {
			// Double click selects the row's item.
			this.owner.getProject().selectItem(treeItem);
			
			this.owner.selectedSheet.recordState(this.owner.getProject());
			this.owner.selectedSheet.fireEvent(
					new RowEvent(this,
							this.owner.selectedSheet, this.owner.getProject(),
							0));
		}
	}
}
