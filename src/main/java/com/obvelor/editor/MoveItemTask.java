/*
 * Runnable that asks where to place an item in the deck and whether to select it. It then passes
 * the stored project, state, selection and item, with the chosen position and flag, to
 * CardActions.adoptCards.
 */
package com.obvelor.editor;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

final class MoveItemTask implements Runnable
{

  private TreeItem item;
  private Project project;
  private ElementState state;
  private TreeItem items[];

  MoveItemTask(TreeItem p1, Project sw1, ElementState bg1, TreeItem selection[])
  {
    item = p1;
    project = sw1;
    state = bg1;
    items = selection;
  }

  public final void run()
  {
    int i1 = 0;
    boolean flag = false;
    int j1;
    ChoiceDialog d1;
    (d1 = new ChoiceDialog(null, "First", "Last")).addContent(new JLabel("Where do you want to put this item in the deck, \"" + item.getTitle() + "\"?"));
    d1.setSize(500, 150);
    d1.showCentered(true);
    // FIRST maps to position 0; any other result, including closing the dialog, maps to
    // CardActions.POSITION_LAST.
    i1 = d1.getResult() == ChoiceDialog.FIRST ? 0 : CardActions.POSITION_LAST;
    // Option type 0 is YES_NO_OPTION and message type 3 is QUESTION_MESSAGE; a result of 0 is YES,
    // which sets flag.
    j1 = JOptionPane.showConfirmDialog(Snc.getFrame(), "Would you like to select the item that you are about to move?", "Select", 0, 3);
    if(j1 == 0)
    {
      flag = true;
    }
    CardActions.adoptCards(project, state, items, item, i1, flag);
  }
}
