package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Any action is forwarded to TrashPopupMenu.emptyTrash; the event itself is not read.
 */
final class ActionDelegate2 implements ActionListener {
   private TrashPopupMenu target;

   ActionDelegate2(TrashPopupMenu controller) {
      target = controller;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      target.emptyTrash();
   }
}
