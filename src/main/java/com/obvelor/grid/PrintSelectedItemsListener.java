/*
 * Prints the menu bar's selected items through the application-wide controller's manager; a
 * ManagerException is reported in an error dialog.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class PrintSelectedItemsListener implements ActionListener{

    private ProjectMenuBar window;

    PrintSelectedItemsListener(ProjectMenuBar window){
        this.window = window;
    }

    public final void actionPerformed(final ActionEvent e){
        try{
            // The controller comes from Snc.getController() and not from the menu bar, but the
            // items still come from the menu bar.
            Snc.getController()
                    .openProject()
                    .printElements(this.window.selectedItems());
        }catch(ManagerException me){
            JOptionPane.showMessageDialog(Snc.getFrame(), "Error printing selected item(s). \n" +
                    "Details: " + me.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            me.printStackTrace();
        }
    }

}
