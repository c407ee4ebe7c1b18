/*
 * Forwards every action event to CardActions2.clearSelection, passing the CardActions2 owner
 * captured at construction.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearSelectionListener2 implements ActionListener {

  private CardActions2 owner;

  ClearSelectionListener2(CardActions2 cardcolor) {
    owner = cardcolor;
  }

  public final void actionPerformed(ActionEvent actionevent) {
    CardActions2.clearSelection(owner);
  }
}
