package com.obvelor.editor;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Checks for the focus in the editor region and updates
 * the TreeItem with the editor text.
 */
final class EditorFocusListener implements FocusListener {
  /**
   * Employing panel.
   */
  private TextEditorPanel2 editor;
  
  /**
   * Creates a new listener.
   * 
   * @param editor editing panel
   */
  EditorFocusListener(TextEditorPanel2 editor) {
    this.editor = editor;
  }
  
  /**
   * Populates the editor with card contents.
   * 
   * @param e focus event
   */
  public final void focusGained(FocusEvent e) {
    // Gaining focus replaces the editor text with the card's label, discarding whatever text was
    // there.
    this.editor.editor.replaceText(this.editor.card.getLabel());
  }
  
  /**
   * Dispatches an edit command for the card to
   * the selected sheet.
   * 
   * @param e focus event
   */
  public final void focusLost(FocusEvent e) {
    // Losing focus sends the edit to the selected sheet as a command; the final argument 3 is
    // passed as given.
    this.editor.selectedSheet.dispatch(new SncEvent(this.editor.editor,
                                                           this.editor.getProject(),
                                                           this.editor.card,
                                                           3));
  }
}
