/*
 * Empties the trash when its menu item fires, by calling emptyTrash on the project held by the
 * menu bar.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EmptyTrashListener implements ActionListener{

    private ProjectMenuBar window;

    EmptyTrashListener(ProjectMenuBar window){
        this.window = window;
    }

    public final void actionPerformed(final ActionEvent e){
        this.window.getProject().emptyTrash();
    }

}
