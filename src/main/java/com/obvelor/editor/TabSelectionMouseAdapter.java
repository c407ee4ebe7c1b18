/*
 * Mouse listener that tells the workspace manager to select the project at the index of the
 * pressed tabbed pane's selected tab.
 */
package com.obvelor.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTabbedPane;

final class TabSelectionMouseAdapter extends MouseAdapter {

    private ProjectTabHost owner;

    TabSelectionMouseAdapter(ProjectTabHost panel) {
        this.owner = panel;
    }

    @Override
    public final void mousePressed(MouseEvent event) {
        // The event source is cast to JTabbedPane, so this listener only works on a tabbed pane,
        // and tab positions must line up with project indexes.
        JTabbedPane locPane = (JTabbedPane) event.getSource();
        int locIndex = locPane.getSelectedIndex();

        this.owner.getContext().getWorkspaceManager().selectProject(locIndex);
    }
}
