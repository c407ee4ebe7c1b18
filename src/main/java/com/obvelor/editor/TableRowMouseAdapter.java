package com.obvelor.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Row mouse adapter.
 */
final class TableRowMouseAdapter extends MouseAdapter {
    /**
     * Panel applied to.
     */
    private ProjectPanel owner;

    /**
     * Constructs a mouse adapter.
     *
     * @param pp Project panel.
     */
    TableRowMouseAdapter(ProjectPanel pp) {

        // Call parent.
        super();

        // Save reference to panel.
        owner = pp;
    }

    /**
     * Handles a mouse pressed event.
     *
     * @param e Mouse event.
     */
    @Override
    public final void mousePressed(MouseEvent e) {

        // Get selected row.
        int row = owner.table.getSelectedRow();

        // If in table row range.
        if (row >= 0
                && row < owner.table.getModel()
                .getRowCount()) {

            // Get selected item.
            TreeItem selectedItem =
                    (TreeItem) owner.table.getModel()
                            .getValueAt(row, 0);

            // If double clicked.
            if (e.getClickCount() == 2) {

                // Get associated Project.
                Project deck =
                        owner.selectedSheet;

                // Open item.
                deck.openItem(selectedItem);

                // Refresh view.
                owner.selectedSheet.recordState(
                        owner.getProject());
                // The press only acts when the table's selected row lies inside the model
                // (getSelectedRow gives -1 when nothing is selected). After opening the item, the
                // RowEvent of kind 0 makes listeners such as DeckPanel take the new selection and
                // rebuild the buttons and path.
                owner.selectedSheet.fireEvent(
                        new RowEvent(this,
                                owner.selectedSheet,
                                owner.getProject(), 0));

            // Otherwise select the item.
            } else {

                // Select item.
                owner.getProject().select(
                        new TreeItem[] {selectedItem}, 2);

                // Refresh view.
                owner.selectedSheet.recordState(
                        owner.getProject());
                // After a single-click select, kind 3 only refreshes the assignment buttons. The
                // path and panel buttons stay unchanged.
                owner.selectedSheet.fireEvent(
                        new RowEvent(this,
                                owner.selectedSheet,
                                owner.getProject(), 3));
            }
        }
    }
}
