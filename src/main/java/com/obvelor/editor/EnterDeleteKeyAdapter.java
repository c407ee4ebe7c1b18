/*
 * Maps plain Enter to editing and Delete (127) or Backspace to deleting the keywords panel's
 * selection; keys typed with Alt, Ctrl or Meta do nothing.
 */
package com.obvelor.editor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class EnterDeleteKeyAdapter extends KeyAdapter {

  private KeywordsPanel             controller;

  EnterDeleteKeyAdapter(KeywordsPanel performer) {
    controller = performer;
  }

  @Override
  public final void keyTyped(KeyEvent e) {
    if (e.isAltDown() || e.isControlDown() || e.isMetaDown()) {
      return;
    }
    if (e.getKeyChar() == '\n') {
      controller.editSelected();
    }
    else if (e.getKeyChar() == 127 || e.getKeyChar() == '\b') {
      controller.deleteSelected();
    }
  }

}
