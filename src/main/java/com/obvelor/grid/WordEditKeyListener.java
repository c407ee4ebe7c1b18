package com.obvelor.grid;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Pressing Enter or F8 in the dialog's text field moves the caret to the start of the text, then
 * accepts the dialog.
 */
final class WordEditKeyListener extends KeyAdapter
{
  private WordEditDialog dialog;

  WordEditKeyListener( WordEditDialog p_dialog )
  {
    dialog = p_dialog;
  }

  @Override
  public final void keyPressed( KeyEvent Write )
  {
    if( Write.getKeyCode() == KeyEvent.VK_ENTER
        || Write.getKeyCode() == KeyEvent.VK_F8 )
    {
      // The caret is reset before accept runs, so the field scrolls back to the start of the text.
      dialog.textField.setCaretPosition( 0 );
      dialog.accept();
    }
  }
}
