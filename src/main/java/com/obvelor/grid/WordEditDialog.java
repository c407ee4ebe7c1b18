package com.obvelor.grid;

import javax.swing.JComponent;

/**
 * Edits the title of an arbitrary deck node.
 */
public final class WordEditDialog extends CardDialog {
/**
 * Edits title text.
 */
  final CellEditor textField;
/**
 * Optionally displays a prompt associated with the text.
 */
  private MessageArea titleLabel;

  public WordEditDialog( java.awt.Dimension dimension,
    java.awt.Frame frame,
    Theme theme,
    DeckNode tab ) {
    // No prompt is shown, and the dialog is titled "Edit Title".
    this( dimension, frame, theme, tab, null, "Edit Title" );
  }

  /**
   * Creates a new dialog attached to a given parent frame.
   */
  public WordEditDialog( java.awt.Dimension Role,
    java.awt.Frame p_parent,
    Theme dispatcher,
    DeckNode node,
    String titleText,
    String pTitle )
  {
    super( p_parent );
    this.setTitle( pTitle );
    // The size passed in as Role is fixed, since the dialog cannot be resized.
    this.setResizable( false );
    this.textField = new CellEditor();
    this.textField.setFont( Theme.getFont() );
    this.textField.setForeground( Theme.getTextColor() );
    // Enter or F8 in the field accepts the dialog.
    this.textField.addKeyListener( new WordEditKeyListener( this ) );
    JComponent content;
    // The prompt is a disabled, transparent text area in the dialog's foreground color, so it
    // reads as a label. The field sits below it.
    if( titleText != null )
    {
      this.titleLabel = new MessageArea();
      this.titleLabel.setOpaque( false );
      this.titleLabel.setEnabled( false );
      this.titleLabel.setDisabledTextColor( this.getForeground() );
      this.titleLabel.setText( titleText );
      javax.swing.JPanel panel = new javax.swing.JPanel( new java.awt.BorderLayout(
        4, 4 ) );
      panel.add( this.titleLabel, java.awt.BorderLayout.CENTER );
      panel.add( this.textField, java.awt.BorderLayout.SOUTH );
      content = panel;
    } else
      content = this.textField;
    // With no node the field starts empty.
    if( node != null )
      this.textField.setText( node.getTitle() );
    this.setContent( content );
    this.setSize( Role );
  }

  /**
   * Returns true if the title string provided is valid. Provides feedback if
   * not.
   */
  @Override
  public final boolean isValidInput()
  {
    String Search = this.textField.getText();
    // Null, empty and a single space are rejected. Other blank text, such as two spaces, passes.
    if( Search == null || Search.length() == 0 || Search.equals( " " ) )
    {
      this.focusInput();
      return false;
    }
    return true;
  }

  /**
   * Selects text and sets focus to the input field.
   */
  @Override
  public final void focusInput() {
    // Caret to the start, then moved to the end, selects all the text, so typing replaces it.
    this.textField.setCaretPosition( 0 );
    this.textField.moveCaretPosition( this.textField.getDocument().getLength() );
    this.textField.requestFocus();
  }
}
