/*
 * Refreshes the view when its menu item fires, through the static ProjectMenuBar.refreshView
 * method.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshViewListener implements ActionListener{

    private ProjectMenuBar window;

    RefreshViewListener(ProjectMenuBar window){
        this.window = window;
    }

    public final void actionPerformed(final ActionEvent e){
        ProjectMenuBar.refreshView(this.window);
    }

}
