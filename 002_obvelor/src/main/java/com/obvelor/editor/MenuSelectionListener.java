package com.obvelor.editor;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

final class MenuSelectionListener implements MenuListener {
    private ProjectMenuBar controller;

    MenuSelectionListener(ProjectMenuBar controller2) {
        controller = controller2;
    }

    /**
     * Rebuilds the recent menu each time the menu opens; a failure is printed and the menu still
     * opens.
     */
    public final void menuSelected(MenuEvent e) {
        try {
            controller.populateRecentMenu();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public final void menuDeselected(MenuEvent e) {}

    public final void menuCanceled(MenuEvent e) {}
}
