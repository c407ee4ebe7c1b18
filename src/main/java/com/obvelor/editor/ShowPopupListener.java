/*
 * Shows the view's keyword menu beside the component that fired the action, building a
 * KeywordAddMenu on first use and reusing it on later presses.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

final class ShowPopupListener implements ActionListener
{
  private ReportView view;

  ShowPopupListener(ReportView evidenceviewer)
  {
    view = evidenceviewer;
  }

  public final void actionPerformed(ActionEvent actionevent)
  {
    if(view.keywordMenu == null)
    {
      view.keywordMenu = new KeywordAddMenu(view);
    }
    // The event source must be a JComponent; it becomes the menu's invoker.
    JComponent jcomponent = (JComponent)actionevent.getSource();
    // Coordinates are in the source's space, so the menu opens 14 pixels right of its top-left
    // corner.
    view.keywordMenu.show(jcomponent, 14, 0);
  }
}
