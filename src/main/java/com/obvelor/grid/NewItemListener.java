/*
 * Creates a new item when its menu item fires, by passing the action to the menu bar's newItem
 * method.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NewItemListener implements ActionListener{

    private ProjectMenuBar window;

    NewItemListener(ProjectMenuBar window){
        this.window = window;
    }

    public final void actionPerformed(final ActionEvent e){
        this.window.newItem();
    }

}
