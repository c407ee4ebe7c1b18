/*
 * Creates the view's AddToFolderMenu on first use and reuses it afterwards. Each action rebinds it
 * to the current project and card before showing it at offset (14, 0) from the component that
 * fired the event.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

final class ShowMenuListener implements ActionListener {
   private ReportView owner;

   ShowMenuListener(ReportView view) {
      this.owner = view;
   }

   public final void actionPerformed(ActionEvent event) {
      if(this.owner.addToFolderMenu == null)
         this.owner.addToFolderMenu = new AddToFolderMenu(this.owner);
      this.owner.addToFolderMenu.setItem(owner.project,
            owner.card);
      // The event source must be a JComponent, or this cast throws.
      JComponent source = (JComponent)event.getSource();
      this.owner.addToFolderMenu.show(source, 14, 0);
   }
}
