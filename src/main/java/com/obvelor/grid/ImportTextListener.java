/*
 * Runs the manager's importText when its menu item fires; a ManagerException is reported in an
 * error dialog parented to the main frame.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class ImportTextListener implements ActionListener{

    private ProjectMenuBar window;

    ImportTextListener(ProjectMenuBar window){
        this.window = window;
    }

    public final void actionPerformed(final ActionEvent e){
        try{
            this.window.getController()
                    .openProject()
                    .importText();
        }catch(ManagerException me){
            // The exception message is appended to a fixed heading, and the stack trace is printed
            // afterwards.
            JOptionPane.showMessageDialog(Snc.getFrame(), "Error importing Text file. \n" +
                    "Details: " + me.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            me.printStackTrace();
        }
    }

}
