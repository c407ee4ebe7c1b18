/*
 * Table model whose edits rewrite the second cell of a String[] row.
 */
package com.obvelor.editor;

final class DefaultTableDataModel extends RowTableModel {

    DefaultTableDataModel(ScriptTable scriptTable) {
    }

    @Override
    public final void setValueAt(Object o, int rowIndex,
            int columnIndex) {
        // Any column edit lands in row[1]: non-empty text is stored upper-cased, e.g. "ab" becomes
        // "AB", while empty text restores row[0]. Non-string values are ignored.
        if (o != null && o instanceof String) {
            String str = (String) o;
            String[] row = (String[]) rows.get(rowIndex);
            if (str != null && row != null) {
                if (str.length() > 0) {
                    row[1] = str.toUpperCase();
                } else {
                    row[1] = row[0];
                }
            }
        }
    }
}
