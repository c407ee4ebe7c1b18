/*
 * Creates a new child card under a tree item when the menu entry fires, links the popup's node to
 * it, and writes the card's title into the input field. Both events are fired before the field is
 * touched.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.text.BadLocationException;

import com.obvelor.snc.reference.Link;

final class ApplySuggestionListener implements ActionListener
{
  private TreeItem item;
  private String word;
  private InputField field;
  private int offset;
  private SpellMenuListener popup;

  ApplySuggestionListener( SpellMenuListener pPopup, TreeItem pItem,
      String parameter, InputField eField, int position )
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
      TreeItem insertItem =
          CardActions.createChild( this.popup.editor, item );
      // Stops with nothing changed when no child was created or the card edit is not confirmed.
      if( insertItem == null
          || !CardActions.editCard( this.popup.editor, this.popup.project, insertItem ) )
        return;
      item.addChild( insertItem );
      this.popup.editor.fireEvent( new SncEvent( this, this.popup.project,
          this.item, 2 ) );
      Link notesReference =
          new Link( this.popup.editor, insertItem );
      this.popup.node.addLink( notesReference );
      this.popup.editor.fireEvent( new SncEvent( this, this.popup.project,
          this.popup.node, 4 ) );
      // With a non-empty word, the title replaces the field's selection. With an empty one, it is
      // inserted at offset with a space on each side, so title Intro gives " Intro ".
      if( word.length() > 0 )
        field.replaceSelection( insertItem.getTitle() );
      else
        field.getDocument().insertString( offset,
            new StringBuilder( " " ).append( insertItem.getTitle() ).append( " " )
                .toString(),
            this.popup.editor.getStyles().bodyStyle );
    } catch(BadLocationException ex) {
    }
  }
}
