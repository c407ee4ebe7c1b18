package com.obvelor.editor;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

final class MenuSelectionListener implements MenuListener {
    private ActionTarget controller;

    MenuSelectionListener(ActionTarget controller2) {
        controller = controller2;
    }

    /**
     * Updates the File menu's item entries each time it opens; a failure is printed and the menu still
     * opens.
     */
    public final void menuSelected(MenuEvent e) {
        try {
            ActionTarget.updateFileMenu(controller);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public final void menuDeselected(MenuEvent e) {}

    public final void menuCanceled(MenuEvent e) {}
}
