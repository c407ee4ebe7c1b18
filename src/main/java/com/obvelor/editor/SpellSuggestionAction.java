/*
 * Lets the user pick a replacement for a misspelled word and writes it into the text pane over the
 * range from start to end; the first constructor argument is not kept.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.text.BadLocationException;

final class SpellSuggestionAction implements ActionListener {

    private javax.swing.JTextPane textPane;
    private String suggestion;
    private int start;
    private int end;

    SpellSuggestionAction(Object scriptTextPane, String suggestion, javax.swing.JTextPane textPane, int start, int end) {
        this.suggestion = suggestion;
        this.textPane = textPane;
        this.start = start;
        this.end = end;
    }

    public final void actionPerformed(ActionEvent e) {
        SpellSuggestionsDialog ssd = new SpellSuggestionsDialog(suggestion);
        ssd.showCentered(true);
        // If selectedWord is still null when showCentered returns, the text is left untouched.
        if (ssd.selectedWord != null) {
            try {
                String word = ssd.selectedWord.getWord();
                textPane.select(-1, -1);
                // Removal then insertion at the same offset replaces the word; e.g. start 10, end
                // 15 and "their" remove five characters and leave the caret at 15. An out-of-range
                // offset throws BadLocationException, which is printed.
                textPane.getDocument().remove(start, end - start);
                textPane.getDocument().insertString(start, word, textPane.getLogicalStyle());
                textPane.setCaretPosition(start + word.length());
            } catch (BadLocationException blex) {
                blex.printStackTrace();
            }
        }
    }
}
