package com.obvelor.grid;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class FlagTableKeyListener extends KeyAdapter {
	private FlagListPanel panel;

	FlagTableKeyListener(FlagListPanel thePanel) {
		super();
		panel = thePanel;
	}

	@Override
	public final void keyTyped(KeyEvent e) {
		// Keys typed with Alt, Ctrl or Meta are ignored, as are Backspace and Delete.
		if (e.isAltDown() || e.isControlDown() || e.isMetaDown()) {
			return;
		}
		if (e.getKeyChar() == KeyEvent.VK_BACK_SPACE ||
				e.getKeyChar() == KeyEvent.VK_DELETE) {
			return;
		}
		int row = panel.table.getSelectedRow();
		DeckNode f =
				(DeckNode)
						panel.table.getModel().getValueAt(row, 0);
		// Rows whose column 0 is null are ignored.
		if (f == null) {
			return;
		}
		// Enter selects the node, like a double click.
		if (e.getKeyChar() == KeyEvent.VK_ENTER) {
			panel.getSelection().setNode(f);
			panel.project.setSelectionState(panel.getSelection());
			panel.project.updateButtonStates
					(new ChangeEvent(this, panel.project, panel.getSelection(),
							0));
		}
	}
}
