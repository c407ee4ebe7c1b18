/*
 * Mouse handling for a ReportView's item table: each press first clears any pending edit and, on a
 * popup trigger, shows the entry menu for the row under the pointer; clicks open or select items
 * of the selected rows.
 */
package com.obvelor.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

import com.obvelor.ui.util.UiUtil;

final class TableMouseListener extends MouseAdapter {
    private ReportView panel;

    TableMouseListener(ReportView content) {
        super();
        panel = content;
    }

    @Override
    public final void mousePressed(MouseEvent evt) {
        panel.clearPendingEdit();
        if (!UiUtil.isPopupEvent(evt)) {
            return;
        }

        int index;
        TreeItem item = (TreeItem) ((ItemTableModel) panel.table.getModel()).getValueAt(index = panel.table.rowAtPoint(evt.getPoint()), 0);

        // The popup menu is built on the first popup press and kept on the view, so later presses
        // only reset its entry and position.
        if (panel.popupMenu == null)
            panel.popupMenu = new EntryPopupMenu(panel);

        panel.popupMenu.setEntry(item, index);
        panel.popupMenu.show((JComponent) evt.getSource(), evt.getX(), evt.getY());
    }

    @Override
    public final void mouseClicked(MouseEvent evt) {
        int[] rows;

        // With no selected rows, the model is pointed back at panel.root and every listener is
        // told all rows changed.
        if ((rows = panel.table.getSelectedRows()).length == 0) {
            ((ItemTableModel) panel.table.getModel()).setItem(panel.root);
            ((ItemTableModel) panel.table.getModel()).fireTableDataChanged();
            return;
        }

        for (int i = 0; i < rows.length; i++) {
            int index;
            if ((index = rows[i]) >= 0 && index < panel.table.getModel().getRowCount()) {
                TreeItem item = (TreeItem) panel.table.getModel().getValueAt(index, 0);
                int columnIndex = panel.table.columnAtPoint(evt.getPoint());

                // Only clicks in column 0 or 1 count; a double click opens the first in-range
                // selected item and returns, so only one opens, while a single click selects each
                // selected item in turn.
                if (evt.getClickCount() == 2 && (columnIndex == 0 || columnIndex == 1)) {
                    ReportView.openItem(panel, item);
                    return;
                }

                if (evt.getClickCount() == 1 && (columnIndex == 0 || columnIndex == 1)) {
                    ReportView.selectItem(panel, item);
                }
            }
        }
    }
}
