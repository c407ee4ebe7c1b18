/*
 * Prints the project when its menu item fires, by passing the action to the menu bar's
 * printProject method.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PrintProjectListener implements ActionListener{

    private ProjectMenuBar window;

    PrintProjectListener(ProjectMenuBar window){
        this.window = window;
    }

    public final void actionPerformed(final ActionEvent e){
        this.window.printProject();
    }

}
