/*
 * Forwards every action event to CardActions2.performAction1, passing the CardActions2 owner
 * captured at construction.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionListener1 implements ActionListener
{

  private CardActions2 owner;

  ActionListener1(CardActions2 card)
  {
    owner = card;
  }

  public final void actionPerformed(ActionEvent actionevent)
  {
    CardActions2.performAction1(owner);
  }
}
