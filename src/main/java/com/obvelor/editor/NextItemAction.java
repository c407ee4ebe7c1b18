/*
 * Selects the next project through the workspace manager, wrapping past the end to index 0; with
 * three projects, index 2 moves to 0.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class NextItemAction extends AbstractAction {
    NextItemAction(Snc app) {
    }

    public final void actionPerformed(ActionEvent evt) {
        int index;
        if ((index = Snc.getApp().getSelectedIndex() + 1) >= Snc.getApp().getProjects().size()) {
            index = 0;
        }
        Snc.getApp().getWorkspaceManager().selectProject(index);
    }
}
