package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class PreviousItemAction extends AbstractAction {
    PreviousItemAction(Snc app) {
    }

    public final void actionPerformed(ActionEvent evt) {
        int index;
        // Steps back one place and wraps from the first to the last, using getProjects().size().
        if ((index = Snc.getApp().getSelectedIndex() - 1) < 0) {
            index = Snc.getApp().getProjects().size() - 1;
        }
        Snc.getApp().getWorkspaceManager().selectProject(index);
    }
}
