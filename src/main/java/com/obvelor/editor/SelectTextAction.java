package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies the sheet's style settings to the selected text.
 */
final class SelectTextAction implements ActionListener {
  /**
   * Parent editor.
   */
  private CardEditorPanel editor;
  
  /**
   * Creates a new toolbar selection text action.
   * 
   * @param w invoking component
   */
  SelectTextAction(CardEditorPanel w) {
    this.editor = w;
  }
  
  /**
   * Applies the style settings to the selected text.
   * 
   * @param e action event
   */
  public final void actionPerformed(ActionEvent e) {
    // Set paragraph and embedded text settings.
    int start = this.editor.editor.getSelectionStart();
    // The length is end minus start, so it is 0 with no selection, as in 12 to 12.
    this.editor.editor.applyAttributes(start,
        this.editor.editor.getSelectionEnd() - start,
        this.editor.selectedSheet.getHistory().backgroundStyle,
        this.editor.selectedSheet.getHistory().whiteBackground);
    // Focus goes back to the editor so typing continues after the toolbar press.
    this.editor.editor.requestFocus();
  }
}
