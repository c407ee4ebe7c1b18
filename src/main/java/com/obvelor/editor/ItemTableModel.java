/*
 * Table model whose rows are the children of a tree item. In placeholder mode, an item with no
 * children is swapped for a private one-row deck holding a placeholder named "No Items", or "No "
 * plus the item's name, so the table shows a message instead of staying blank. Every column of a
 * row returns the same child object.
 */
package com.obvelor.editor;

import com.obvelor.snc.reference.Deck;
import com.obvelor.snc.reference.Placeholder;

final class ItemTableModel extends ItemTableModel2 {

	private int columnCount = 2;
	private boolean showPlaceholder = false;
    private final TreeItem placeholder;
    private final Deck emptyRow;
    private CardTable table;
    
	public ItemTableModel(CardTable table, ElementState ele, boolean showPlaceholder) {
	    super(ele);
	    this.placeholder = new Placeholder(null);
	    this.emptyRow = new Deck(null, null, "", "");
	    this.table = table;
		emptyRow.addChild(placeholder);
		this.showPlaceholder = showPlaceholder;
	}
	
	public void setColumnCount(int count) {
		this.columnCount = count;
	}
	
	@Override
	public void setItem(TreeItem item) {
		if (showPlaceholder && item.getCount() == 0) {
			if (item.getName2() == null) {
				placeholder.setName2("No Items");
			}
			else {
				placeholder.setName2("No " + item.getName2());
			}
			super.setItem(emptyRow);
		}
		else {
			super.setItem(item);
		}
	}
	
	public int getColumnCount() {
		return columnCount;
	}

	@Override
	public boolean isCellEditable(int rowIndex, int colIndex) {
		return table.sortable;
	}

	public Object getValueAt(int rowIndex, int colIndex) {
		if (getItem() != null) {
			return getItem().getChildAt(rowIndex);
		}
		return null;
	}
	
	@Override
	public void setValueAt(Object value, int rowIndex, int colIndex) {
		// A TreeItem value is inserted at position rowIndex + 1 (row 1 gives position 2), or
		// appended when rowIndex is past the last child.
		if (getItem() != null && value instanceof TreeItem) {
			if (getItem().getCount() > rowIndex) {
				getItem().insertChild((TreeItem)value, rowIndex + 1);
			}
			else {
				getItem().addChild(((TreeItem)value));
			}
		}
		// A String value renames the row's child when the table is sortable and, if the table has
		// a selection holder, fires an SncEvent of kind 1 for that child.
		if (value instanceof String && table.sortable) {
			TreeItem e = (TreeItem)getValueAt(rowIndex, colIndex);
			e.setName2((String)value);
			if (table.selection != null) {
				table.selection.fireEvent(new SncEvent(this, getBackend(),
						e, 1));
			}
		}
	}

	public int getRowCount() {
		if (getItem() != null) {
			return getItem().getCount();
		}
		return 0;
	}

	@Override
	public int getRowCount2() {
		return 1;
	}

}
