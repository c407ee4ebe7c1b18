/*
 * Shows properties when its menu item fires, by passing the action to the menu bar's
 * showProperties method.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowPropertiesListener implements ActionListener{

    private ProjectMenuBar window;

    ShowPropertiesListener(ProjectMenuBar window){
        this.window = window;
    }

    public final void actionPerformed(final ActionEvent e){
        this.window.showProperties();
    }

}
