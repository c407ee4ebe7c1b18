/*
 * Imports text into the menu bar's project through the manager that the controller returns; a
 * ManagerException becomes an error dialog.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class ImportSelectedListener implements ActionListener{

    private ProjectMenuBar window;

    ImportSelectedListener(ProjectMenuBar window){
        this.window = window;
    }

    public final void actionPerformed(final ActionEvent e){
        try{
            this.window.getController()
                    .openProject()
                    .importTextInto(this.window.getProject());
        }catch(ManagerException me){
            // The dialog shows the exception message under a fixed heading, and the stack trace is
            // also printed.
            JOptionPane.showMessageDialog(Snc.getFrame(), "Error importing Text file. \n" +
                    "Details: " + me.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            me.printStackTrace();
        }
    }

}
