package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.text.BadLocationException;

import com.obvelor.snc.model.CardReference;

final class InsertNameAction implements ActionListener
{
  private String word;
  private CellEditor field;
  private int offset;
  private SpellPopupListener popup;

  InsertNameAction( SpellPopupListener pPopup, String parameter,
    CellEditor eField, int position )
  {
    popup = pPopup;
    word = parameter;
    field = eField;
    offset = position;
  }

  public final void actionPerformed( ActionEvent event )
  {
    try
    {
      NotesChoiceDialog dialog =
          NotesChoiceDialog.create( popup.context, popup.target, popup.context.getDeckRoot(),
            popup.context.getEmptyItem() );
      // Any result other than OK inserts nothing.
      if( dialog.getResult() != CardDialog.OK_OPTION )
        return;
      Collection<DeckNode> itemList = dialog.getItems();
      for( DeckNode Item : itemList )
      {
        // Items already below the current item get no new reference, but their title is still
        // inserted.
        if( !popup.currentItem.isAncestorOf( Item ) )
        {
          CardReference notesReference =
              new CardReference( popup.context, Item );
          popup.currentItem.linkNode( notesReference );
          popup.context
              .fireEvent( new NodeEvent( this, popup.target, popup.currentItem,
                  4 ) );
        }
        // word is the popup's trimmed selection. If it is present, the selection is replaced.
        // Otherwise the title goes in at the click offset, padded with spaces, so several chosen
        // titles end up in reverse order.
        if( word.length() > 0 )
          field.replaceSelection( Item.getTitle() );
        else
          field.getDocument().insertString( offset,
              new StringBuilder( " " ).append( Item.getTitle() ).append( " " )
                  .toString(),
              popup.context.getSettings().insertStyle );
      }
      return;
    } catch( BadLocationException ex )
    {
    }
  }
}
