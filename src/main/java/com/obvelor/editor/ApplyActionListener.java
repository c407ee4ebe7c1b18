/*
 * Applies a pending keyword edit: the view's keywords panel edits its selected entry, and then the
 * whole report view is refreshed.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ApplyActionListener implements ActionListener
{

  private ReportView view;

  ApplyActionListener(ReportView evidenceviewer)
  {
    view = evidenceviewer;
  }

  public final void actionPerformed(ActionEvent actionevent)
  {
    view.keywordsPanel.editSelected();
    // The refresh runs after the edit, so the view redraws with the changed keyword already
    // stored.
    view.refreshView();
  }
}
