/*
 * Opens a PreviewDialog over the main frame for the nodes selected in the menu bar. The dialog
 * title names the title of the manager's project source.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class PreviewAction implements ActionListener {
   private ProjectMenuBar menuBar;

   PreviewAction(ProjectMenuBar menuBar) {
      this.menuBar = menuBar;
   }

   public final void actionPerformed(ActionEvent e) {
      try {
         WorkspaceManager manager = Snc.getController().getManager();
         final DeckNode[] nodes = this.menuBar.selectedItems();

         try {
            PreviewDialog dialog = new PreviewDialog(Snc.getFrame(), manager.project, nodes);
            dialog.setTitle("Previewing Items from: " + manager.project.getSource().getTitle());
            dialog.showCentered(true);
         } catch (Exception e1) {
            // Any failure while building or showing the dialog becomes a ManagerException with a
            // fixed message, and the cause's details are dropped. This includes runtime exceptions
            // such as a null project.
            throw new ManagerException("Error previewing selected items.");
         }
      } catch (ManagerException e2) {
         JOptionPane
               .showMessageDialog(Snc.getFrame(),
                     "Error previewing selected item(s). \nDetails: " + e2.getMessage(),
                     "Error", JOptionPane.ERROR_MESSAGE);
         e2.printStackTrace();
      }
   }
}
