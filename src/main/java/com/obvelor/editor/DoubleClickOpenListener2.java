/*
 * A double click on a row of the style table opens that style for editing and then refreshes the
 * style list.
 */
package com.obvelor.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DoubleClickOpenListener2 extends MouseAdapter {
	private StyleChooserDialog owner;
	DoubleClickOpenListener2(StyleChooserDialog dialog) {
		this.owner = dialog;
	}
	@Override
	public final void mousePressed(MouseEvent ev) {
		// getClickCount above 1 lets single presses through untouched.
		if (ev.getClickCount()>1) {
			int iRow = owner.stylePanel.table.rowAtPoint(ev.getPoint());
			if (iRow>=0) {
				ItemListTable ilt = owner.stylePanel.table;
				TextStyle c = (TextStyle)((RowTableModel)ilt.getModel()).getValueAt(iRow, 0);
				if (c==null) {
					return;
				}
				// The shared default style is never edited, and neither is an empty cell.
				if (c==StyleChooserDialog.defaultStyle) {
					return;
				}
				owner.editStyle(c);
				owner.refreshStyles();
			}
		}
	}
}
