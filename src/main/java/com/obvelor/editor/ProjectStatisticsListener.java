/*
 * On an action, builds a statistics dialog for the owner's current project, parented to the main
 * frame, and shows it centered.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ProjectStatisticsListener implements ActionListener {
    private ActionTarget owner;

    ProjectStatisticsListener(ActionTarget menu) {
        owner = menu;
    }

    public final void actionPerformed(ActionEvent evt) {
        Project project = owner.getProject();

        // With no project open, the action does nothing and no dialog is built.
        if (project != null) {
            new ProjectStatisticsDialog(Snc.getFrame(), project).showCentered(true);
        }
    }
}
