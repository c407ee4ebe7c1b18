/*
 * Closes the current project when its menu item fires, by passing the action on to the menu bar's
 * closeProject method.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseProjectListener implements ActionListener{

    private ProjectMenuBar window;

    CloseProjectListener(ProjectMenuBar window){
        this.window = window;
    }

    public final void actionPerformed(final ActionEvent e){
        this.window.closeProject();
    }

}
