/*
 * Adds a null history entry to the owner's state, then passes that state to the project's
 * notifySelection and fires a kind-5 RowEvent carrying it.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearTargetListener implements ActionListener
{

  private CardActions2 owner;

  ClearTargetListener(CardActions2 cardcolor)
  {
    owner = cardcolor;
  }

  public final void actionPerformed(ActionEvent actionevent)
  {
    // The entry is added before the notify and the event, so listeners already read the updated
    // history.
    owner.getState().addHistory(null);
    owner.getProject().notifySelection(owner.getState());
    owner.getProject().fireEvent(new RowEvent(this, owner.getProject(), owner.getState(), 5));
  }
}
