/*
 * Builds a single-selection, non-focusable JTable whose columns come from an array of type codes.
 * Code 1 gives an untitled 19-pixel icon column, code 2 gives Name and code 3 gives Description.
 * The given rows list is handed straight to the RowTableModel. One FontCellRenderer without
 * borders draws every cell.
 */
package com.obvelor.editor;

import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

import com.obvelor.ui.util.UiUtil;

public final class ItemListTable extends JTable {
    private FontCellRenderer renderer;
    private DefaultTableColumnModel columnModel;
    private RowTableModel tableModel;
    int[] columnTypes;

    public ItemListTable(int[] columnTypes2, ArrayList rows) {
        this(columnTypes2, rows, false);
    }

    private ItemListTable(int[] columnTypes2, ArrayList rows, boolean auto) {
        renderer = new FontCellRenderer(true);
        // Registering the renderer for Object makes it the default for any column class that has
        // no more specific renderer.
        setDefaultRenderer(new Object().getClass(), renderer);
        // Auto-creation is off so that the hand-built column model in setupColumns is not replaced
        // when the model changes.
        setAutoCreateColumnsFromModel(false);

        renderer.setShowBorder(false);
        setRowHeight(UiUtil.defaultGap);
        getTableHeader().setReorderingAllowed(false);
        getTableHeader().setFont(getTableHeader().getFont().deriveFont(10f));
        getTableHeader().setForeground(getTableHeader().getBackground().darker());

        setShowGrid(false);
        tableModel = new RowTableModel();
        setModel(tableModel);
        // Columns are built before the rows are attached, and the model's column count is set from
        // the built columns.
        setupColumns(columnTypes2);

        // A null rows argument leaves the model's own rows list in place.
        if (rows != null) {
            tableModel.rows = rows;
        }

        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setRowSelectionAllowed(true);
        setFocusable(false);
    }

    private void setupColumns(int[] columnTypes2) {
        columnModel = new DefaultTableColumnModel();

        // The model index is the position in the array, so an unknown code adds no column but
        // still uses up its index; for example, {2, 5, 3} gives Name at index 0 and Description at
        // index 2.
        for (int i = 0; i < columnTypes2.length; i++) {
            switch (columnTypes2[i]) {
                case 1:
                    addIconColumn(i);
                    break;
                case 2:
                    addNamedColumn("Name", i);
                    break;
                case 3:
                    addNamedColumn("Description", i);
                    break;
            }
        }

        setColumnModel(columnModel);
        // The model's column count is the number of columns actually added, not the length of the
        // array.
        tableModel.setColumnCount(columnModel.getColumnCount());
        columnTypes = columnTypes2;
    }

    // narrow fixed-width column without a title
    private TableColumn addIconColumn(int i) {
        // This returns null only if setupColumns has not yet created the column model.
        if (columnModel == null)
            return null;

        TableColumn column;
        (column = new TableColumn(i)).setHeaderValue(" ");
        // Equal minimum and maximum widths fix the column at 19 pixels.
        column.setMinWidth(19);
        column.setMaxWidth(19);
        columnModel.addColumn(column);
        return column;
    }

    private TableColumn addNamedColumn(String name, int i) {
        if (columnModel == null)
            return null;

        TableColumn column;
        (column = new TableColumn(i)).setHeaderValue(name);
        column.setMinWidth(10);
        columnModel.addColumn(column);
        return column;
    }
}
