/*
 * Passes a menu action on to RowContextMenu.removeSelected for the menu it was created with.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ForwardingActionListener implements ActionListener {
  private RowContextMenu target;
  
  ForwardingActionListener(RowContextMenu target, FolderPanel folderTree) {
    this.target = target;
  }
  
  public final void actionPerformed(ActionEvent actionEvent) {
    RowContextMenu.removeSelected(target);
  }
}
