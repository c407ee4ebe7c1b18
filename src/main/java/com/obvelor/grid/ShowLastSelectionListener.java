/*
 * Shows the selection rooted at the project's type root through ProjectMenuBar.showSelection when
 * its menu item fires.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowLastSelectionListener implements ActionListener{

    private ProjectMenuBar window;

    ShowLastSelectionListener(ProjectMenuBar window){
        this.window = window;
    }

    public final void actionPerformed(final ActionEvent e){
        ProjectMenuBar.showSelection(this.window, this.window.getProject().getTypeRoot());
    }

}
