package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ForwardingActionListener3 implements ActionListener {
  private RowContextMenu target;
  
  ForwardingActionListener3(RowContextMenu target, FolderPanel folderTree) {
    // Delegates to RowContextMenu.openOtherPane; folderTree is accepted but not kept.
    this.target = target;
  }
  
  public final void actionPerformed(ActionEvent actionEvent) {
    RowContextMenu.openOtherPane(target);
  }
}
