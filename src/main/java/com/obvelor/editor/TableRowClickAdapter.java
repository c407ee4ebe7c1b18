/*
 * On a double click, selects the table's current row item in the workspace settings, records that
 * state in the project and fires a RowEvent.
 */
package com.obvelor.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class TableRowClickAdapter extends MouseAdapter {

    private Workspace owner;

    TableRowClickAdapter(Workspace session) {
        super();
        this.owner = session;
    }

    @Override
    public final void mouseClicked(MouseEvent evt) {
        // The row comes from the table selection, not the click point; out-of-range rows and an
        // empty column-0 cell are ignored.
        int row = owner.table.getSelectedRow();
        if (row < 0 || row >= owner.table.getModel().getRowCount()) {
            return;
        }
        TreeItem item = (TreeItem) owner.table.getModel().getValueAt(row, 0);
        if (item == null) {
            return;
        }
        if (evt.getClickCount() == 2) {
            owner.settings.select(item);
            owner.project.recordState(owner.settings);
            owner.project.fireEvent(new RowEvent(this, owner.project, owner.settings, 0));
        }
    }
}
