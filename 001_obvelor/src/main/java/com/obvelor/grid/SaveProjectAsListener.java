package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Runs save-as through the manager. A ManagerException is caught and dropped, so no dialog
 * appears.
 */
final class SaveProjectAsListener implements ActionListener{

    private ProjectMenuBar window;

    SaveProjectAsListener(ProjectMenuBar window){
        this.window = window;
    }

    public final void actionPerformed(final ActionEvent e){
        try{
            this.window.getController()
                    .openProject()
                    .saveProjectAs();
        }catch(ManagerException me){
        }
    }

}
