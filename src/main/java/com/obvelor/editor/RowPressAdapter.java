package com.obvelor.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Selects the item under the mouse, and opens it on a double click,
 * every time the mouse is pressed.
 */
final class RowPressAdapter extends MouseAdapter {
  /**
   * Employing panel.
   */
  private FolderPanel editor;

  /**
   * Creates a new adapter.
   *
   * @param panel  employing panel
   */
  RowPressAdapter(FolderPanel panel) {
    this.editor = panel;
  }

  /**
   * Selects the row and opens the item.
   *
   * @param e  mouse event
   */
  @Override
  public final void mousePressed(MouseEvent e) {
    // Check for valid row.
    int row = this.editor.folderTable.rowAtPoint(e.getPoint());
    // rowAtPoint gives -1 when the press lands outside every row, such as below the last one.
    if (row < 0) return;
    
    // Get selected tree item.
    ItemTableModel2 model = (ItemTableModel2)this.editor.folderTable.getModel();
    // The item under the pointer becomes null when the table has no selection, so selectFolderIfValid and a
    // double click then receive null.
    TreeItem item = (TreeItem)model.getValueAt(row, 0);
    
    // Don't select the item if no row is selected.
    if (this.editor.folderTable.getSelectedRow() == -1) item = null;
    // Select it.
    this.editor.selectFolderIfValid(item);
    
    // Open the item if double clicked.
    if (e.getClickCount() >= 2) this.editor.editFolder(item);
  }
}
