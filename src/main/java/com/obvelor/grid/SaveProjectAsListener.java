package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JOptionPane;

/**
 * Runs save-as through the manager. A ManagerException is caught and shown to the user in an
 * error dialog.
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
            JOptionPane.showMessageDialog(null, me.getMessage(), "Save As", JOptionPane.ERROR_MESSAGE);
        }
    }

}
