/*
 * Handles presses on the flag table: a popup-trigger press opens the context menu for the row's
 * node, and a double click makes that node the panel's selection.
 */
package com.obvelor.grid;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

import com.obvelor.snc.util.KeyModifiers;

final class FlagTableMouseListener extends MouseAdapter {
	private FlagListPanel panel;

	FlagTableMouseListener(FlagListPanel thePanel) {
		super();
		panel = thePanel;
	}

	@Override
	public final void mousePressed(MouseEvent e) {
		int row = panel.table.rowAtPoint(e.getPoint());
		// A press below the last row gives -1 and is ignored.
		if (row < 0 || row >= panel.table.getModel().getRowCount()) {
			return;
		}
		DeckNode f =
				(DeckNode)
						panel.table.getModel().getValueAt(row, 0);
		if (KeyModifiers.isPopupTrigger(e)) {
			// The menu is built once and reused; setFlag retargets it on each press.
			if (panel.popupMenu == null) {
				panel.popupMenu = new FlagContextMenu(panel);
			}
			panel.popupMenu.setFlag(panel.project, f);
			panel.popupMenu.show((JComponent) e.getSource(),
					e.getX(), e.getY());
			return;
		}
		if (e.getClickCount() == 2) {
			panel.getSelection().setNode(f);
			panel.project.setSelectionState(panel.getSelection());
			panel.project.updateButtonStates
					(new ChangeEvent(this, panel.project, panel.getSelection(),
							0));
		}
	}
}
