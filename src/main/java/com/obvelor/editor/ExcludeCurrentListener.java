package com.obvelor.editor;

import com.obvelor.snc.reference.BasicReference;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

final class ExcludeCurrentListener implements ActionListener
{

  private CardActions2 owner;

  ExcludeCurrentListener(CardActions2 cardcolor)
  {
    owner = cardcolor;
  }

  /**
   * Offers the root entries whose color differs from the highlighted category's color, or every
   * entry when none is highlighted, in assignment mode 10.
   */
  public final void actionPerformed(ActionEvent actionevent)
  {
    BasicReference t1 = new BasicReference();
    for(TreeItem p1 : (ArrayList<TreeItem>) owner.getProject().getEntitiesRoot().getEntries())
      {
      // Every entry must have a non-null foreground, because its RGB is read.
      if(owner.getState().getSelectedCard() == null || owner.getState().getSelectedCard().getForeground().getRGB() != p1.getForeground().getRGB())
        {
        t1.getEntries().add(p1);
        }
      }

    AssignmentDialog.showAssignment(owner.getProject(), owner.getState(), 10, t1);
  }
}
