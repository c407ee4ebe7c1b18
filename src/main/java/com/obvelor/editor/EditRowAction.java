package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handles edit actions for the folder panel.
 */
final class EditRowAction implements ActionListener {
  /**
   * Employing class.
   */
  private FolderPanel editor;

  /**
   * Creates a new action.
   *
   * @param panel  employing panel
   */
  EditRowAction(FolderPanel panel) {
    this.editor = panel;
  }

  /**
   * Moves a folder up.
   *
   * @param e  action information
   */
  public final void actionPerformed(ActionEvent e) {
    // Check for valid row.
    int row = this.editor.folderTable.getSelectedRow();
    // getSelectedRow gives -1 when nothing is selected; the move is skipped then.
    if (row < 0) return;
    
    // Get selected tree item.
    ItemTableModel2 model = (ItemTableModel2)this.editor.folderTable.getModel();
    // Column 0 holds the row's tree item. The move call below reads the selected row again and
    // passes it with the item.
    TreeItem item = (TreeItem)model.getValueAt(row, 0);
    
    // Move folder up.
    this.editor.moveFolderUp(this.editor.folderTable.getSelectedRow(), item);
  }
}
