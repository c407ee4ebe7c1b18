package com.obvelor.editor;

import java.awt.event.MouseEvent;

import javax.swing.JTabbedPane;

final class TabChangeRunnable implements Runnable {
    private MouseEvent event;
    private DeferredMouseAdapter tabbedPane;

    TabChangeRunnable(DeferredMouseAdapter adapter, MouseEvent e) {
        tabbedPane = adapter;
        event = e;
    }

    /**
     * The event source must be a JTabbedPane. Tab 0 enables the delete, move and edit buttons;
     * any other tab disables them and updates the sort icon.
     */
    public final void run() {
        boolean on;
        if (((JTabbedPane) event.getSource()).getSelectedIndex() == 0) {
            on = true;
            tabbedPane.owner.sortMode = 1;
            tabbedPane.owner.sortButton.setIcon(tabbedPane.owner.sortIcon);
        } else {
            on = false;
            tabbedPane.owner.sortMode = 0;
            tabbedPane.owner.updateSortIcon();
        }
        tabbedPane.owner.deleteButton.setEnabled(on);
        tabbedPane.owner.moveButton.setEnabled(on);
        tabbedPane.owner.editButton.setEnabled(on);
    }
}
