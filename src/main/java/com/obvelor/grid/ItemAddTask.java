package com.obvelor.grid;

/**
 * Adds an item to a given selection and notifies the owner's model of the
 * change.
 */
final class ItemAddTask implements Runnable
{
  private Selection list;
  private DeckNode item;
  private ElementTable owner;

  ItemAddTask( ElementTable element, Selection selection, DeckNode newItem )
  {
    owner = element;
    list = selection;
    item = newItem;
  }

  public final void run()
  {
    // The new item becomes the selection in mode 2, and the button states are updated from that
    // same selection.
    list.select( new DeckNode[]
    { item }, 2 );
    owner.getModel2().updateButtonStates(
      new ChangeEvent( this, owner.getModel2(), list, 3 ) );
  }
}
