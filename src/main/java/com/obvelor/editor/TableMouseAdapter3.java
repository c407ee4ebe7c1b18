/*
 * Handles presses on the timeline table. An item of type 5503 is matched by source to an entity of
 * the selected sheet, which becomes selectedCard and is moved to on a double click. Other items
 * open the reused popup menu on a single popup click or become current on a double click. The
 * delete, move and edit buttons are enabled for type 5503 and disabled for other types.
 */
package com.obvelor.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.JComponent;

import com.obvelor.ui.util.UiUtil;

final class TableMouseAdapter3 extends MouseAdapter {

	private DeckBrowserPanel		owner;

	TableMouseAdapter3(DeckBrowserPanel c) {
		this.owner = c;
	}

	public final void mousePressed(MouseEvent e) {

		int row = owner.timelineTable.rowAtPoint(e.getPoint());
		if (row < 0) {
			return;
		}

		TreeItem c = (TreeItem)((ItemTableModel2)owner.timelineTable.getModel()).getValueAt(row, 0);
		if (c == null) {
			return;
		}
		
		if (c.getType2() == 5503){
			
			Iterator i = owner.selectedSheet.getEntitiesRoot().getEntries().iterator();

			while (i.hasNext()) {

				TreeItem source2 = (TreeItem)i.next();

				// Sources are compared by identity, so only the same source object matches.
				if (c.getSource() == source2.getSource()) {

					if (e.getClickCount() >= 2) {
						owner.moveTo(source2);
					}
					owner.selectedCard = source2;
					owner.deleteButton.setEnabled(true);
					owner.moveButton.setEnabled(true);
					owner.editButton.setEnabled(true);

					
					return;
				}
			}// end while

			// no matching entity: the entity buttons are enabled anyway
			owner.deleteButton.setEnabled(true);
			owner.moveButton.setEnabled(true);
			owner.editButton.setEnabled(true);
			return;
		}
		// For other types the three buttons end up disabled whatever the click count.
		boolean enable = false;

		if (e.getClickCount() == 1) {
			if (UiUtil.isPopupEvent(e)) {
				// The popup menu is created on first use and then reused, getting the current
				// sheet and item each time.
				if (owner.detailPanel == null) {
					owner.detailPanel = new ItemPopupMenu3(owner);
				}
				owner.detailPanel.setItem(owner.selectedSheet,c);
				owner.detailPanel.show((JComponent)e.getSource(), e.getX(), e.getY());
			}
		}
		else if (e.getClickCount() >= 2) {
			owner.getProject().setCurrent(c);
			owner.selectedSheet.fireEvent(owner.getProject());
			owner.selectedSheet.fireEvent(new RowEvent(this, owner.selectedSheet, owner.getProject(), 0));
		}
		owner.deleteButton.setEnabled(enable);
		owner.moveButton.setEnabled(enable);
		owner.editButton.setEnabled(enable);

	}
}// end TableMouseAdapter3.java
