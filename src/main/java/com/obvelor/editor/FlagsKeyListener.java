/*
 * Handles typed keys on the flags table. Enter on a selected row makes that row's item current in
 * the project, then updates the selected sheet's selection and button states.
 */
package com.obvelor.editor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class FlagsKeyListener extends KeyAdapter {
	private FlagsPanel panel;

	FlagsKeyListener(FlagsPanel thePanel) {
		super();
		panel = thePanel;
	}

	@Override
	public final void keyTyped(KeyEvent e) {
		// Keystrokes with Alt, Control or Meta held are ignored.
		if (e.isAltDown() || e.isControlDown() || e.isMetaDown()) {
			return;
		}
		if (e.getKeyChar() == KeyEvent.VK_BACK_SPACE ||
				e.getKeyChar() == KeyEvent.VK_DELETE) {
			return;
		}
		int row = panel.table.getSelectedRow();
		if (row < 0) {
			return;
		}
		// Column 0 holds the row's item; a null cell ends the handling.
		TreeItem f =
				(TreeItem)
						panel.table.getModel().getValueAt(row, 0);
		if (f == null) {
			return;
		}
		if (e.getKeyChar() == KeyEvent.VK_ENTER) {
			panel.getProject().setCurrent(f);
			// The sheet is updated only after setCurrent, so it reads the new current item.
			panel.selectedSheet.setSelectionState(panel.getProject());
			panel.selectedSheet.updateButtonStates
					(new RowEvent(this, panel.selectedSheet, panel.getProject(),
							0));
		}
	}
}
