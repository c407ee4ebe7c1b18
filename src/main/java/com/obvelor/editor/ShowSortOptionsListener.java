/*
 * Opens the assignment dialog in mode 2 for the owner's project and state, passing the option that
 * CardActions2.getSortOption returns for the owner.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowSortOptionsListener implements ActionListener
{

  private CardActions2 owner;

  ShowSortOptionsListener(CardActions2 cardcolor)
  {
    owner = cardcolor;
  }

  public final void actionPerformed(ActionEvent actionevent)
  {
    AssignmentDialog.showAssignment(owner.getProject(), owner.getState(), 2, CardActions2.getSortOption(owner));
  }
}
