/*
 * Expands items when its menu item fires, by passing the action to the menu bar's expandItems
 * method; the event is ignored.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExpandItemsListener implements ActionListener{

    private ProjectMenuBar window;

    ExpandItemsListener(ProjectMenuBar window){
        this.window = window;
    }

    public final void actionPerformed(final ActionEvent e){
        this.window.expandItems();
    }

}
