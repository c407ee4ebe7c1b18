/*
 * Handles presses while the folder panel is visible. A popup trigger goes to the related table
 * only when the glass pane shows. Any other press refreshes the panel.
 */
package com.obvelor.editor;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class RowPressAdapter2 extends MouseAdapter {
    private FolderPanel owner;

    RowPressAdapter2(FolderPanel folderPanel) {
        owner = folderPanel;
    }

    @Override
    public final void mousePressed(MouseEvent event) {
        Point p1;
        if (owner.isVisible()) {
            if (owner.getProject().getHistory().isPopupTrigger(event)) {
                Point p = owner.relatedTable.getLocationOnScreen();
                // A popup trigger with the glass pane hidden is dropped without a refresh.
                if (owner.glassPane.isVisible()) {
                    p1 = owner.glassPane.getLocationOnScreen();
                    // map the glass pane event into the table's coordinates
                    event.translatePoint(-(p.x - p1.x), -(p.y - p1.y));
                    int row = owner.relatedTable.rowAtPoint(event.getPoint());
                    // A press outside every row gives -1 and keeps the current row selection.
                    if (row >= 0) {
                        owner.relatedTable.setRowSelectionInterval(row, row);
                    }
                    owner.relatedTable.mousePressed(event);
                    return;
                }
                return;
            }
            owner.refresh();
        }
    }
}
