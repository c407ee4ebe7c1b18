/*
 * Finds items when its menu item fires, by passing the action to the menu bar's findItems method;
 * the event is ignored.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FindItemsListener implements ActionListener{

    private ProjectMenuBar window;

    FindItemsListener(ProjectMenuBar window){
        this.window = window;
    }

    public final void actionPerformed(final ActionEvent e){
        this.window.findItems();
    }

}
