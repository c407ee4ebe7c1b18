/*
 * Applies the history's underline and no-underline styles to the editor's current selection, and
 * does nothing while the editor has no model.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ApplyStyleAction extends AbstractAction {
  private TextEditor editor;
	
  ApplyStyleAction(TextEditor editor) {
    super();
    this.editor = editor;
  }
    
  public final void actionPerformed(ActionEvent actionEvent) {
    if (editor.model != null) {
      int i = editor.getSelectionStart();
      // Length is end minus start, so with no selection it is zero.
      editor.applyAttributes(i, editor.getSelectionEnd() - i, editor.model.getHistory().underlineStyle, editor.model.getHistory().noUnderlineStyle);
    }
  }
}
