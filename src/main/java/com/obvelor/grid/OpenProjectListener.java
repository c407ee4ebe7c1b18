/*
 * Opens a project when its menu item fires, by passing the action to the menu bar's openProject
 * method.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenProjectListener implements ActionListener{

    private ProjectMenuBar window;

    OpenProjectListener(ProjectMenuBar window){
        this.window = window;
    }

    public final void actionPerformed(final ActionEvent e){
        this.window.openProject();
    }

}
