/*
 * Sets the first selection state's current item to the last of the owner's color choices, notifies
 * the project of that selection, and fires a kind-0 RowEvent for it.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ChooseFirstColorListener implements ActionListener
{

  private CardActions2 owner;

  ChooseFirstColorListener(CardActions2 cardcolor)
  {
    owner = cardcolor;
  }

  public final void actionPerformed(ActionEvent actionevent)
  {
    // Index 0 requires the project to hold at least one selection state.
    ElementState state = owner.getProject().getSelections()[0];
    // The last array element is taken, e.g. with five choices this is colorChoices[4].
    state.setCurrent(owner.colorChoices[owner.colorChoices.length - 1]);
    owner.getProject().notifySelection(state);
    owner.getProject().fireEvent(new RowEvent(this, owner.getProject(), state, 0));
  }
}
