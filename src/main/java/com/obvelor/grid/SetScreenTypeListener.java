/*
 * Sets the project type to Project.SCREEN and then refreshes the type menu, so the refresh reads
 * the type that was just set.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SetScreenTypeListener implements ActionListener{

    private ProjectMenuBar window;

    SetScreenTypeListener(ProjectMenuBar window){
        this.window = window;
    }

    public final void actionPerformed(final ActionEvent e){
        this.window.getProject().setType(Project.SCREEN);
        ProjectMenuBar.refreshTypeMenu(this.window);
    }

}
