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
     * The event source must be a JTabbedPane. Tab 0 enables the notes view, split and deck combo;
     * any other tab disables them and refreshes the view.
     */
    public final void run() {
        boolean on;
        if (((JTabbedPane) event.getSource()).getSelectedIndex() == 0) {
            on = true;
            tabbedPane.owner.keyToggle = 1;
            tabbedPane.owner.topBar.setIcon(tabbedPane.owner.contentPanel);
        } else {
            on = false;
            tabbedPane.owner.keyToggle = 0;
            tabbedPane.owner.refreshView();
        }
        tabbedPane.owner.notesView.setEnabled(on);
        tabbedPane.owner.leftSplit.setEnabled(on);
        tabbedPane.owner.deckCombo.setEnabled(on);
    }
}
