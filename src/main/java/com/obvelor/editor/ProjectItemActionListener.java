/*
 * Opens the item selected in the panel's related table in the project pane. It ignores the action
 * when no row is selected or the row is out of range. Otherwise it takes the TreeItem from column
 * 0, makes it current, records state on the selected sheet and then executes a RowEvent there.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ProjectItemActionListener implements ActionListener {
    ProjectItemActionListener(FolderPanel project) {
        panel = project;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        int row;
        if ((row = panel.relatedTable.getSelectedRow()) < 0 || row >= panel.relatedTable.getRowCount())
            return;
        // Column 0 of the related-table model holds the TreeItem itself.
        TreeItem item = (TreeItem) ((ItemTableModel2) panel.relatedTable.getModel()).getValueAt(row, 0);
        panel.getProject().setCurrent(item);
        panel.selectedSheet.recordState(panel.getProject());
        panel.selectedSheet.execute(
                new RowEvent(
                        panel,
                        panel.selectedSheet,
                        panel.getProject(),
                        0
                )
        );
    }

    private FolderPanel panel;
}
