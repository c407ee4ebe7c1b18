/*
 * Shows the selection rooted at the project's deck root through ProjectMenuBar.showSelection when
 * its menu item fires.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowFirstSelectionListener implements ActionListener{

    private ProjectMenuBar window;

    ShowFirstSelectionListener(ProjectMenuBar window){
        this.window = window;
    }

    public final void actionPerformed(final ActionEvent e){
        ProjectMenuBar.showSelection(this.window, this.window.getProject().getDeckRoot());
    }

}
