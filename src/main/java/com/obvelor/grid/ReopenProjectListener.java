/*
 * Reopens a project when its menu item fires, by passing the action to the menu bar's
 * reopenProject method.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReopenProjectListener implements ActionListener{

    private ProjectMenuBar window;

    ReopenProjectListener(ProjectMenuBar window){
        this.window = window;
    }

    public final void actionPerformed(final ActionEvent e){
        this.window.reopenProject();
    }

}
