/*
 * Adapts an ActionListener to the row context menu: each action event, whatever its source or
 * command, makes one static call that receives the stored menu.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ForwardingActionListener3 implements ActionListener {
  private RowContextMenu target;
  
  ForwardingActionListener3(RowContextMenu target, FolderPanel folderTree) {
    // Delegates to RowContextMenu.showInCurrentPane; folderTree is accepted but not kept.
    this.target = target;
  }
  
  public final void actionPerformed(ActionEvent actionEvent) {
    RowContextMenu.showInCurrentPane(target);
  }
}
