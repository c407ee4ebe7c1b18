/*
 * Toolbar panel that shows the children of the current item in a draggable table inside a scroll
 * pane, and keeps that table in step with page, selection, row and edit events. Page events with
 * index 1 switch the selected sheet, and index 6 reapplies the edit font and text colour. Row
 * events either load a new item or select one of its rows. Edit events of kind 2 refresh the
 * table, but only for the item currently shown.
 */
package com.obvelor.editor;

import com.obvelor.product.ProductFlags;

import java.awt.BorderLayout;

import javax.swing.border.EmptyBorder;

public final class ProjectPanel extends ToolbarPanel {
	RowDragHandler table;

	public ProjectPanel(ElementState state) {
		super(state);
		createButtons(new int[] {3});
		table = new RowDragHandler(this, state, new int[] {15, 18});
		table.setFontAndColor(WorkspaceSettings.getEditFont(), WorkspaceSettings.getTextColor());
		table.addMouseListener(new TableRowMouseAdapter(this));
		ComponentDropListener scroll = new ComponentDropListener(this, table);
		// The viewport takes the table's background so the empty space below the last row matches
		// the rows.
		scroll.getViewport().setBackground(table.getBackground());
		TransparentPanel panel = new TransparentPanel(new BorderLayout(0, 0));

		// Top padding is 6 pixels when the product uses extended padding and 2 otherwise.
		if (ProductFlags.hasExtendedPadding())
			panel.setBorder(new EmptyBorder(6, 0, 0, 0));
		else
			panel.setBorder(new EmptyBorder(2, 0, 0, 0));

		panel.add(scroll, "Center");
		add(panel, "Center");
		table.addFocusListener(getFocusHandler());
	}

	@Override
	public final void onClose() {
		// Relies on selectedSheet, which is set by handleEvent on page index 1; with no sheet
		// selected this throws NullPointerException.
		selectedSheet.emptyTrash();
	}

	@Override
	public final void handleEvent(PageChangeEvent pagechangeevent) {
		if (pagechangeevent.getIndex() == 1) {
			selectedSheet = pagechangeevent.getTarget().getSelectedProject();
			setEditing(selectedSheet.isAutoNumbering());
			table.setSelection(selectedSheet);
		}
		if (pagechangeevent.getIndex() == 6)
			table.setFontAndColor(WorkspaceSettings.getEditFont(), WorkspaceSettings.getTextColor());
		// Every page event is forwarded to the list view, whatever its index.
		getListView().handleEvent(pagechangeevent);
	}

	public final void onViewChanged(SelectionEvent selectionevent) {
		// Only index 4 changes editing, which then follows the selection's auto-numbering flag.
		if (selectionevent.getIndex() == 4) {
			if (selectionevent.getSelection().isAutoNumbering())
				setEditing(true);
			else
				setEditing(false);
		}
	}

	@Override
	public final void handleUpdate(RowEvent cardsaveevent) {
		// Model 0 loads the event item's date object as the current item and refreshes the table
		// and list path. Model 3 selects the row of the first source item.
		if (cardsaveevent.getModel() == 0) {
			card = cardsaveevent.getItem().getDate();
			((ItemTableModel2) table.getModel()).setItem(card);
			((ItemTableModel2) table.getModel()).fireTableDataChanged();
			getListView().showPath(card, null);
		} else if (cardsaveevent.getModel() == 3) {
			TreeItem ai[] = cardsaveevent.getItem().getSource();

			if (ai.length > 0) {
				TreeItem abstractcard = ai[0];
				int i = 0;

				// indexOfChild gives a negative value when the item is not a child of the current
				// item, and the selection is then left as it was.
				if ((i = card.indexOfChild(abstractcard)) >= 0)
					table.setRowSelectionInterval(i, i);
			}
		}
	}

	@Override
	public final void setContent(SncEvent cardeditevent) {
		// Ignores events for any item other than the one shown; identity, not equals, decides
		// this.
		if (card == null || cardeditevent.getItem() == null || card != cardeditevent.getItem())
			return;

		if (cardeditevent.getKind() == 2) {
			getListView().showPath(card, null);
			((ItemTableModel2) table.getModel()).fireTableDataChanged();
		}
	}
}
