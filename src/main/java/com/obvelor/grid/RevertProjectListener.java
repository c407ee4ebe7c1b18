/*
 * Reverts the project when its menu item fires, by passing the action to the menu bar's
 * revertProject method.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RevertProjectListener implements ActionListener{

    private ProjectMenuBar window;

    RevertProjectListener(ProjectMenuBar window){
        this.window = window;
    }

    public final void actionPerformed(final ActionEvent e){
        this.window.revertProject();
    }

}
