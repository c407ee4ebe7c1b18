/*
 * Matches the panel to the tab chosen by a press. Tab 0, the deck/card split, sets viewMode 1 with
 * the plain sort icon and enables add, remove and review. Any other tab, the timeline, sets
 * viewMode 0, shows the direction icon and disables those buttons.
 */
package com.obvelor.grid;

import java.awt.event.MouseEvent;

import javax.swing.JTabbedPane;

final class TabStateUpdater implements Runnable {

    private MouseEvent event;
    private TabSelectListener listener;

    TabStateUpdater(TabSelectListener listener, MouseEvent e) {
        this.listener = listener;
        this.event = e;
    }

    public final void run() {
        boolean enabled = true;
        int selectedIndex = ((JTabbedPane)this.event.getSource()).getSelectedIndex();
        if (selectedIndex == 0) {
            this.listener.owner.viewMode = 1;
            this.listener.owner.sortButton.setIcon(this.listener.owner.sortIcon);
        } else {
            this.listener.owner.viewMode = 0;
            this.listener.owner.updateSortIcon();
            enabled = false;
        }

        this.listener.owner.removeButton.setEnabled(enabled);
        this.listener.owner.reviewButton.setEnabled(enabled);
        this.listener.owner.addButton.setEnabled(enabled);
    }
}
