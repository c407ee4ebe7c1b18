/*
 * Saves the current project through the manager that the controller's openProject returns, showing
 * nothing to the user on either outcome.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExportQuietListener implements ActionListener{

    private ProjectMenuBar window;

    ExportQuietListener(ProjectMenuBar window){
        this.window = window;
    }

    public final void actionPerformed(final ActionEvent e){
        // A ManagerException from the save is caught and discarded, so a failed save gives no
        // dialog and no log output.
        try{
            this.window.getController()
                    .openProject()
                    .saveCurrentProject();
        }catch(ManagerException me){
        }
    }

}
