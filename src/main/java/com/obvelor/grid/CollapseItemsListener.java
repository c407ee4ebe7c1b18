/*
 * Collapses items when its menu item fires, by passing the action to the menu bar's collapseItems
 * method; the event itself is ignored.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CollapseItemsListener implements ActionListener{

    private ProjectMenuBar window;

    CollapseItemsListener(ProjectMenuBar window){
        this.window = window;
    }

    public final void actionPerformed(final ActionEvent e){
        this.window.collapseItems();
    }

}
