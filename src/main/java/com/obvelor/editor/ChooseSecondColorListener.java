/*
 * Sets the second selection state's current item to the last of the owner's color choices,
 * notifies the project, and fires a kind-0 RowEvent for that state.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ChooseSecondColorListener implements ActionListener
{

  private CardActions2 owner;

  ChooseSecondColorListener(CardActions2 cardcolor)
  {
    owner = cardcolor;
  }

  public final void actionPerformed(ActionEvent actionevent)
  {
    
    // Index 1 is used, so getSelections() must return at least two states.
    ElementState state;
    (state = owner.getProject().getSelections()[1]).setCurrent(owner.colorChoices[owner.colorChoices.length - 1]);
    owner.getProject().notifySelection(state);
    owner.getProject().fireEvent(new RowEvent(this, owner.getProject(), state, 0));
  }
}
