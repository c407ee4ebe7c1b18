/*
 * Opens the assignment dialog in mode 5 for the owner's project and state, passing the option that
 * CardActions2.getFilterOption returns for the owner.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowFilterOptionsListener implements ActionListener
{

  private CardActions2 owner;

  ShowFilterOptionsListener(CardActions2 cardcolor)
  {
    owner = cardcolor;
  }

  public final void actionPerformed(ActionEvent actionevent)
  {
    AssignmentDialog.showAssignment(owner.getProject(), owner.getState(), 5, CardActions2.getFilterOption(owner));
  }
}
