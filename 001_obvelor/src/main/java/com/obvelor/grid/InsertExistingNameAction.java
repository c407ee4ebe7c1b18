package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.text.BadLocationException;

import com.obvelor.snc.model.CardReference;

final class InsertExistingNameAction implements ActionListener
{
  private DeckNode item;
  private String word;
  private CellEditor field;
  private int offset;
  private SpellPopupListener popup;

  InsertExistingNameAction( SpellPopupListener pPopup, DeckNode pItem,
      String parameter, CellEditor eField, int position )
  {
    popup = pPopup;
    item = pItem;
    word = parameter;
    field = eField;
    offset = position;
  }

  public final void actionPerformed( ActionEvent event )
  {
    try
    {
      DeckNode insertItem =
          ItemActions.createNewItem( this.popup.context, item );
      // Nothing is added if no item is created or editing is cancelled.
      if( insertItem == null
          || !ItemActions.editItem( this.popup.context, this.popup.target, insertItem ) )
        return;
      // The child is added and its parent notified before the reference is linked and the current
      // item notified.
      item.addChild( insertItem );
      this.popup.context.fireEvent( new NodeEvent( this, this.popup.target,
          this.item, 2 ) );
      CardReference notesReference =
          new CardReference( this.popup.context, insertItem );
      this.popup.currentItem.linkNode( notesReference );
      this.popup.context.fireEvent( new NodeEvent( this, this.popup.target,
          this.popup.currentItem, 4 ) );
      // As with picked names, a selection is replaced; otherwise the space-padded title goes in at
      // the click offset.
      if( word.length() > 0 )
        field.replaceSelection( insertItem.getTitle() );
      else
        field.getDocument().insertString( offset,
            new StringBuilder( " " ).append( insertItem.getTitle() ).append( " " )
                .toString(),
            this.popup.context.getSettings().insertStyle );
    } catch(BadLocationException ex) {
    }
  }
}
