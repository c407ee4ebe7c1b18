/*
 * Swing action that applies the project's second character style and its alternate to the editor's
 * selected range, and does nothing until the editor has a project.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ApplyStyleTwoAction extends AbstractAction {
    private RichTextEditor editor;

    ApplyStyleTwoAction(RichTextEditor textEditor) {
        super();
        editor = textEditor;
    }

    public final void actionPerformed(ActionEvent event) {
        RichTextEditor textEditor;
        // Without a project there are no settings to read the styles from.
        if ((textEditor = this.editor).project != null) {
            int selectionStart = this.editor.getSelectionStart();
            RichTextEditor textEditor1;
            Settings settings;
            RichTextEditor textEditor2;
            Settings settings1;
            // A selection from 10 to 10 passes length 0.
            this.editor.applyCharacterStyle(selectionStart, this.editor.getSelectionEnd() - selectionStart, (settings = (textEditor1 = this.editor).project.getSettings()).styleTwo, (settings1 = (textEditor2 = this.editor).project.getSettings()).styleTwoAlternate);
        }
    }
}
