/*
 * Opens the suggestion dialog for one misspelled word, and if the user confirms a choice, replaces
 * the text from start to end with it. The range was fixed when the listener was built.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.text.BadLocationException;

final class SuggestionApplyListener implements ActionListener {
    private String text;
    private HighlightingTextPane editor;
    private int start;
    private int end;
    private SpellCheckTextPane pane;
    SuggestionApplyListener( SpellCheckTextPane pane, String text, HighlightingTextPane editor, int start, int end ) {
        this.pane = pane;
        this.text = text;
        this.editor = editor;
        this.start = start;
        this.end = end;
    }
    public final void actionPerformed( ActionEvent e ) {
        SpellSuggestionsDialog dialog = new SpellSuggestionsDialog( text );
        dialog.showCentered( true );
        if ( dialog.getResult() == BaseDialog.RESULT_OK && dialog.selectedWord != null ) {
            try {
                String sugText = dialog.selectedWord.getWord();
                // Clears the selection, removes the old range, inserts the suggestion in the
                // pane's body style and puts the caret after it. For start 10 and end 15 with
                // "their", five characters are removed and the caret ends at 15.
                editor.select( -1, -1 );
                editor.getDocument().remove( start, end - start );
                editor.getDocument().insertString( start, sugText, pane.model.getStyle().bodyStyle );
                editor.setCaretPosition( start + sugText.length() );
            } catch ( BadLocationException ex ) {
                ex.printStackTrace();
            }
        }
    }
}
