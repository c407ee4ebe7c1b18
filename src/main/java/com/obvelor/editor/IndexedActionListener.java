/*
 * Stores an index at construction and passes that same index to the owner's runIndexed on every
 * action event.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class IndexedActionListener implements ActionListener
{

  private int index;
  private CardActions2 owner;

  IndexedActionListener(CardActions2 cardcolor, int index)
  {
    owner = cardcolor;
    this.index = index;
  }

  public final void actionPerformed(ActionEvent actionevent)
  {
    owner.runIndexed(index);
  }
}
