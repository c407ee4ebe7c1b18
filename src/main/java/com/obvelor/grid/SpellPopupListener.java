/*
 * Builds a context menu when a popup-trigger mouse press lands on a CellEditor. The click point is
 * mapped to a document offset. Two name-insertion items are added when the current item's rank is
 * 5501. A word is then taken from the selection or from the text around the offset, and it drives
 * three dictionary items.
 */
package com.obvelor.grid;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.text.BadLocationException;
import javax.swing.text.Position;

import com.obvelor.snc.util.KeyModifiers;
import com.obvelor.snc.util.WordBounds;

final class SpellPopupListener extends MouseAdapter
{
  /**
   * context and currentItem are read on every popup trigger, so both must be assigned before the
   * first right-click.
   */
  Project context;
  Selection target;
  DeckNode currentItem;

  public SpellPopupListener( Selection pTarget )
  {
    target = pTarget;
  }

  @Override
  public final void mousePressed( MouseEvent event )
  {
    if( KeyModifiers.isPopupTrigger( event ) )
    {
      JPopupMenu popup = new JPopupMenu();
      CellEditor editor = (CellEditor) event.getComponent();
      Point p_point = event.getPoint();
      Position.Bias[] bias = new Position.Bias[1];
      // viewToModel yields a negative offset when the point maps to no text position, and in that
      // case no menu is shown at all.
      int i = editor.getUI().viewToModel( editor, p_point, bias );
      String Behavior = context.getNameWord();
      String selection = "";
      // The trimmed selection is what gets searched for later inside the untrimmed selected text.
      if( editor.getSelectedText() != null )
        selection = editor.getSelectedText().trim();
      if( i >= 0 )
      {
        if( currentItem.getRank() == 5501 )
        {
          DeckNode Item = context.getDeckRoot();
          JMenuItem insertLabel = new JMenuItem( new StringBuilder( "Insert " )
              .append( Behavior ).append( " Name" ).toString() );
          insertLabel.addActionListener( new InsertNameAction( this, selection,
              editor, i ) );
          popup.add( insertLabel );
          JMenuItem insertNew =
              new JMenuItem( new StringBuilder( "Insert New " ).append( Behavior )
                  .toString() );
          insertNew.addActionListener( new InsertExistingNameAction( this, Item,
              selection, editor, i ) );
          popup.add( insertNew );
        }
        try
        {
          String Roll = null;
          int start = i;
          int end = i;
          // The word is the text after the last space of the trimmed selection. For example, if
          // the selected text is "  big cat " and it starts at offset 10, the trimmed text is "big
          // cat", the space sits at 3, and the word is "cat". Its start is 10 + 2 + 3 + 1 = 16,
          // and end is the raw selection end.
          if( selection != null && selection.length() > 0 )
          {
            int firstSpace = selection.lastIndexOf( " " );
            Roll = selection.substring( firstSpace + 1 );
            start = editor.getSelectionStart()
                + editor.getSelectedText().indexOf( selection ) + firstSpace + 1;
            end = editor.getSelectionEnd();
          }
          // With no selection, start is one past the edge found by searching backward (-1) from
          // the click offset, and end is the edge found by searching forward (1). The text between
          // them is the word.
          if( Roll == null )
          {
            start =
                WordBounds.findWordEdge( editor.getDocument(), -1, i ) + 1;
            end = WordBounds.findWordEdge( editor.getDocument(), 1, i );
            Roll = editor.getDocument().getText( start, end - start );
          }
          // A separator is added only when the name-insertion items are already in the menu.
          if( popup.getComponentCount() > 0 )
            popup.addSeparator();
          JMenuItem menuItem =
              new JMenuItem( "Lookup Word in Spelling Dictionary" );
          menuItem.addActionListener( new LookupWordAction( this, Roll, editor ) );
          popup.add( menuItem );
          // An empty word leaves the dictionary items in the menu but disabled.
          menuItem.setEnabled( Roll.length() > 0 );
          menuItem = new JMenuItem( "Add Word to Spelling Dictionary" );
          menuItem.addActionListener( new AddWordAction( this, Roll ) );
          popup.add( menuItem );
          menuItem.setEnabled( Roll.length() > 0 );
          menuItem = new JMenuItem( "View Spelling Suggestions..." );
          menuItem.addActionListener( new ViewSuggestionsAction( this, Roll,
              editor, start, end ) );
          popup.add( menuItem );
          menuItem.setEnabled( Roll.length() > 0 );
        } catch( BadLocationException ex )
        {
        }
        // The menu is still shown when the word lookup throws BadLocationException; it then holds
        // only the items added before the failure.
        popup.show( editor, event.getX(), event.getY() );
      }
    }
  }

  @Override
  public final void mouseReleased( MouseEvent event )
  {
  }

  @Override
  public final void mouseClicked( MouseEvent event )
  {
  }

  @Override
  public final void mouseEntered( MouseEvent event )
  {
  }

  @Override
  public final void mouseExited( MouseEvent event )
  {
  }
}
