/*
 * Menu action bound to one DeckNode when it is built. Each click inserts that node into the menu
 * bar's project at the selected element, passing the fixed value 5 to ElementUtil.insertElement.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ElementAction implements ActionListener {
   private DeckNode element;
   private ProjectMenuBar menuBar;

   ElementAction(ProjectMenuBar menuBar, DeckNode element) {
      this.menuBar = menuBar;
      this.element = element;
   }

   public final void actionPerformed(ActionEvent e) {
      ElementUtil.insertElement(this.menuBar.getProject(), this.menuBar
            .getProject().getSelectedElement(), 5, this.element);
   }
}
