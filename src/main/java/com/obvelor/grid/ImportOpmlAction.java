/*
 * Menu action that runs the manager's OPML import. On a ManagerException it shows the message
 * after a fixed explanation, in a dialog over the main frame, and prints the stack trace.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class ImportOpmlAction implements ActionListener {
   private ProjectMenuBar menuBar;

   ImportOpmlAction(ProjectMenuBar menuBar) {
      this.menuBar = menuBar;
   }

   public final void actionPerformed(ActionEvent event) {
      try {
         this.menuBar.getController().getManager().importOpml();
      } catch (ManagerException e) {
         JOptionPane.showMessageDialog(Snc.getFrame(),
               "Error importing OPML. \nDetails: " + e.getMessage(), "Error",
               JOptionPane.ERROR_MESSAGE);
         e.printStackTrace();
      }
   }
}
