/*
 * Turns the table's currently selected elements into a context selection: they are selected into
 * the table's context with mode 2, that context is pushed into the table's model, and the model is
 * told to update its button states with a ChangeEvent of kind 3. Nothing happens when
 * getSelectedElements returns null.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AddItemAction extends AbstractAction
{
  private ElementTable owner;

  AddItemAction( ElementTable pTable )
  {
    owner = pTable;
  }

  public void actionPerformed( ActionEvent event )
  {
    DeckNode[] currentElements = owner.getSelectedElements();
    if( currentElements == null )
      return;
    owner.getContext().select( currentElements, 2 );
    owner.getModel2().setSelectionState( owner.getContext() );
    owner.getModel2().updateButtonStates(
      new ChangeEvent( owner.getContext().getFirst(), owner.getModel2(), owner.getContext(),
          3 ) );
  }
}
