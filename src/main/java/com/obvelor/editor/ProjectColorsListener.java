/*
 * Calls the owner's showProjectColors on every action, without looking at the event that triggered
 * it.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ProjectColorsListener implements ActionListener {
    private ActionTarget owner;

    ProjectColorsListener(ActionTarget menu) {
        owner = menu;
    }

    public final void actionPerformed(ActionEvent evt) {
        owner.showProjectColors();
    }
}
