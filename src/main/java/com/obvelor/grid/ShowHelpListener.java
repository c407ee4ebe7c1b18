/*
 * Shows help when its menu item fires, by passing the action to the menu bar's showHelp method.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowHelpListener implements ActionListener{

    private ProjectMenuBar window;

    ShowHelpListener(ProjectMenuBar window){
        this.window = window;
    }

    public final void actionPerformed(final ActionEvent e){
        this.window.showHelp();
    }

}
