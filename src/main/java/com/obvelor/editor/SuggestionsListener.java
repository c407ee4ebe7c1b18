/*
 * Handles a reference chosen from the spelling popup by opening the reference dialog, linking each
 * chosen item to the popup's node unless the node is its ancestor, and writing the item's title
 * into the input field. With a non-empty word the title replaces the selection; otherwise it is
 * inserted at the stored offset, padded with spaces, in body style.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.text.BadLocationException;

import com.obvelor.snc.reference.Link;

final class SuggestionsListener implements ActionListener
{
  private String word;
  private InputField field;
  private int offset;
  private SpellMenuListener popup;

  SuggestionsListener( SpellMenuListener pPopup, String parameter,
    InputField eField, int position )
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
      ReferenceDialog dialog =
          ReferenceDialog.showDialog( popup.editor, popup.project, popup.editor.getDecksRoot(),
            popup.editor.getTitle2() );
      // Any result other than OK leaves the node and the field untouched.
      if( dialog.getResult() != BaseDialog.OK_OPTION )
        return;
      Collection<TreeItem> itemList = dialog.getSelectedItems();
      for( TreeItem Item : itemList )
      {
        if( !popup.node.isAncestorOf( Item ) )
        {
          Link notesReference =
              new Link( popup.editor, Item );
          popup.node.addLink( notesReference );
          popup.editor
              .fireEvent( new SncEvent( this, popup.project, popup.node,
                  4 ) );
        }
        // Every selected item writes its own title, so choosing several items writes several
        // titles.
        if( word.length() > 0 )
          field.replaceSelection( Item.getTitle() );
        else
          field.getDocument().insertString( offset,
              new StringBuilder( " " ).append( Item.getTitle() ).append( " " )
                  .toString(),
              popup.editor.getStyles().bodyStyle );
      }
      return;
    } catch( BadLocationException ex )
    {
    }
  }
}
