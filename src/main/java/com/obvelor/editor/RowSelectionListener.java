package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*RowSelectionListener is the row listener for the CardEditorPanel.*/
final class RowSelectionListener implements ActionListener {
  private CardEditorPanel panel;
  
  RowSelectionListener(CardEditorPanel panel) {
    this.panel = panel;
  }
  
  /**ActionListener method that passes the selected related table row to the card editor panel*/
  public final void actionPerformed(ActionEvent actionEvent) {
    // getSelectedRow gives -1 when no row is selected, and that value is passed on unchanged.
    panel.editRelatedRow(panel.relatedTable.getSelectedRow());
  }
}
