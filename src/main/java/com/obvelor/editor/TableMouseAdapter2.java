/*
 * Handles presses on the related-cards table. A popup trigger opens a context menu, built on first
 * use, bound to the link under the pointer. Other presses act by column on the selected row, then
 * refresh the editor's button states.
 */
package com.obvelor.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

import com.obvelor.snc.reference.Link;
import com.obvelor.ui.util.UiUtil;

final class TableMouseAdapter2 extends MouseAdapter
{

	private CardEditorPanel window;

	TableMouseAdapter2(CardEditorPanel cardEditorPane)
	{
		this.window = cardEditorPane;
	}

	@Override
	public final void mousePressed(MouseEvent e)
	{
		if (UiUtil.isPopupEvent(e))
		{
			// The menu is created once and reused, rebound to the clicked row each time.
			if (this.window.cardMenu == null)
			{
				this.window.cardMenu = new CardContextMenu(this.window);
			}
			int row = this.window.relatedTable.rowAtPoint(e.getPoint());
			this.window.cardMenu.bindCard((Link) this.window.relatedCards
					.getChildAt(row), row);
			this.window.cardMenu.show((JComponent) e.getSource(), e.getX(),
					e.getY());
		}
		else
		{
			// The row comes from the selection and the column from the click point. Tests run in
			// order: a double-click in column 1 opens, a double-click in column 2 edits, any click
			// in column 0 attaches, and a single click in column 3 removes the link.
			int row = this.window.relatedTable.getSelectedRow();
			int col = this.window.relatedTable.columnAtPoint(e.getPoint());
			if ((e.getClickCount() == 2) && (col == 1))
			{
				this.window.openRelatedRow(row);
			}
			else if ((e.getClickCount() == 2) && (col == 2))
			{
				this.window.editRelatedRow(row);
			}
			else if (col == 0)
			{
				this.window.attachRelatedRow(row);
			}
			else if ((e.getClickCount() == 1) && (col == 3))
			{
				this.window.removeRelated((Link) this.window.relatedCards.getChildAt(row));
			}
			this.window.updateButtonStates();
		}
	}
}
