/*
 * Shows the about information when its menu item fires, by passing the action to the menu bar's
 * showAbout method.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowAboutListener implements ActionListener{

    private ProjectMenuBar window;

    ShowAboutListener(ProjectMenuBar window){
        this.window = window;
    }

    public final void actionPerformed(final ActionEvent e){
        this.window.showAbout();
    }

}
