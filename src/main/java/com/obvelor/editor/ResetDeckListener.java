/*
 * Forwards every action event to CardActions2.resetDeck, passing the CardActions2 owner captured
 * at construction.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetDeckListener implements ActionListener
{

  private CardActions2 owner;

  ResetDeckListener(CardActions2 cardcolor)
  {
    owner = cardcolor;
  }

  public final void actionPerformed(ActionEvent actionevent)
  {
    CardActions2.resetDeck(owner);
  }
}
