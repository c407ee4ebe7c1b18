/*
 * Opens a spelling suggestions dialog for the word captured from the pane. When the user confirms
 * a suggestion, the range from selectionStart to selectionEnd is replaced with it in the context's
 * default style, and the caret is placed after it. The range is the one stored at construction, so
 * text edited since then shifts what is replaced.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

final class ViewSuggestionsListener implements ActionListener
{

    private BaseDeckPanel editor;
    private String word;
    private SpellingTextPane component;
    private int selectionStart;
    private int selectionEnd;

    ViewSuggestionsListener(BaseDeckPanel p, String word, SpellingTextPane c, int selectionStart, int selectionEnd)
    {
        this.editor = p;
        this.word = word;
        this.component = c;
        this.selectionStart = selectionStart;
        this.selectionEnd = selectionEnd;
    }

    public final void actionPerformed(ActionEvent e)
    {
        SpellSuggestionsDialog dlg = new SpellSuggestionsDialog(word);
        dlg.display(true);
        // Cancelling, or confirming with no suggestion picked, leaves the text unchanged.
        if (dlg.getResult() == SpellSuggestionsDialog.OK && dlg.selected != null)
        {
            try
            {
                String result = dlg.selected.getWord();

                // Replace misspelled word with suggestion
                component.select(-1, -1);
                Document doc = component.getDocument();
                // Example: start 4 and end 9 remove 5 characters. Inserting "their" at 4 then puts
                // the caret at 4 + 5 = 9.
                doc.remove(selectionStart, selectionEnd - selectionStart);
                doc.insertString(selectionStart,
                                 result,
                                 editor.context.getStyles().defaultAttributes);
                component.setCaretPosition(selectionStart + result.length());
            }
            catch (BadLocationException ex)
            {
                // A stored range outside the document ends the replacement with only a printed
                // stack trace.
                ex.printStackTrace();
            }
        }
    }

}
