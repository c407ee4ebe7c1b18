/*
 * Handles a menu action by asking the menu bar's controller for its manager through openProject
 * and calling shutDown on that manager.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearWorkspaceListener implements ActionListener{

    private ProjectMenuBar window;

    ClearWorkspaceListener(ProjectMenuBar window){
        this.window = window;
    }

    public final void actionPerformed(final ActionEvent e){
        this.window.getController()
                .openProject()
                .shutDown();
    }

}
