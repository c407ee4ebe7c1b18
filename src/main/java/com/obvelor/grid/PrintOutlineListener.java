/*
 * Prints the project outline through the manager that the controller's openProject returns; a
 * ManagerException is reported in an error dialog.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class PrintOutlineListener implements ActionListener{

    private ProjectMenuBar window;

    PrintOutlineListener(ProjectMenuBar window){
        this.window = window;
    }

    public final void actionPerformed(final ActionEvent e){
        try{
            this.window.getController()
                    .openProject()
                    .printOutline();
        }catch(ManagerException me){
            // The exception message follows a fixed heading, and the stack trace is printed
            // afterwards.
            JOptionPane.showMessageDialog(Snc.getFrame(), "Error printing project outline. \n" +
                    "Details: " + me.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            me.printStackTrace();
        }
    }

}
