/*
 * Popup menu with a single Empty Trash item, whose listener is an ActionDelegate2 bound to this
 * menu. emptyTrash forwards to the Project given to setController, so setController must be called
 * before emptyTrash runs.
 */
package com.obvelor.editor;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public final class TrashPopupMenu extends JPopupMenu {
   Project controller;

   public TrashPopupMenu() {
      JMenuItem item;
      (item = new JMenuItem("Empty Trash")).addActionListener(new ActionDelegate2(this));
      this.add(item);
   }

   public final void setController(Project controller) {
      this.controller = controller;
   }

   final void emptyTrash() {
      this.controller.emptyTrash();
   }
}
