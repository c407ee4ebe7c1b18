/*
 * Table model over the children of one deck item, with one row per child. Every column of a row
 * returns the same child node. When the empty-row option is on and the item has no children, it
 * shows a one-row placeholder group holding an item named after the parent. Whether cells can be
 * edited follows the owning table's editable flag.
 */
package com.obvelor.grid;

import com.obvelor.snc.node.EmptyItemNode;
import com.obvelor.snc.node.GroupNode;

final class ItemTableModel extends DeckTableModel {
    /**
     * Starts at 2 and is replaced by ItemTable.buildColumns with the number of columns actually
     * built.
     */
    private int columnCount = 2;
    private boolean showEmptyRow = false;
    /**
     * The placeholder node and its group are built once and reused. setItems only renames the
     * node.
     */
    private final DeckNode emptyItem = new EmptyItemNode(null);
    private final GroupNode emptyRow = new GroupNode(null, null, "", "");
    private ItemTable table;

    public ItemTableModel(ItemTable table, Selection selection, boolean showEmptyRow) {
        super(selection);
        this.table = table;
        // The placeholder is the group's only child, so the group shows exactly one row.
        this.emptyRow.addChild(this.emptyItem);
        this.showEmptyRow = showEmptyRow;
    }

    public final void setColumnCount(int columnCounter) {
        this.columnCount = columnCounter;
    }

    @Override
    public final void setItems(DeckNode item) {
        // An empty item titled "Tasks" shows one row, "No Tasks". An empty item with a null title
        // shows "No Items".
        if (this.showEmptyRow && item.getCount() == 0) {
            if (item.getTitle() == null) {
                this.emptyItem.setName("No Items");
            } else {
                this.emptyItem.setName(new StringBuilder("No ").append(item.getTitle()).toString());
            }

            super.setItems(this.emptyRow);
        } else {
            super.setItems(item);
        }
    }

    public final int getColumnCount() {
        return this.columnCount;
    }

    @Override
    public final boolean isCellEditable(int row, int column) {
        return this.table.editable;
    }

    public final Object getValueAt(int row, int column) {
        // The column is ignored, so every cell in a row holds the same child node.
        return this.getItems() != null ? this.getItems().getChildAt(row) : null;
    }

    @Override
    public final void setValueAt(Object value, int row, int column) {
        // A DeckNode value goes in after the given row, or is appended when the row is at or past
        // the end.
        if (this.getItems() != null && value instanceof DeckNode) {
            if (this.getItems().getCount() > row) {
                this.getItems().insertChild((DeckNode)value, row + 1);
            } else {
                this.getItems().addChild((DeckNode)value);
            }
        }

        // A String renames the node in that row, then announces the change with event kind 1 if
        // the table has a change bus.
        if (value instanceof String && this.table.editable) {
            DeckNode valueAt;
            (valueAt = (DeckNode)this.getValueAt(row, column)).setName((String)value);
            if (this.table.changeBus != null) {
                this.table.changeBus.fireEvent(new NodeEvent(this, this.getRootNode(), valueAt, 1));
            }
        }

    }

    public final int getRowCount() {
        return this.getItems() != null ? this.getItems().getCount() : 0;
    }

    @Override
    public final int getDepth() {
        return 1;
    }
}
