/*
 * On any action, calls deleteSelected on the view's keywords panel. The event itself is not read.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveActionListener2 implements ActionListener
{

  private ReportView view;

  SaveActionListener2(ReportView evidenceviewer)
  {
    view = evidenceviewer;
  }

  /**
   * Forwards to the view's save handler.
   */
  public final void actionPerformed(ActionEvent actionevent)
  {
    view.keywordsPanel.deleteSelected();
  }
}
