package com.obvelor.editor;

import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;

/**
 * Replaces a text selection with the supplied text.
 */
final class TextReplaceHandler implements EventHandler {
    final InsertParagraphAction editor;

    private int end;
    private int start;

    /**
     * Custom handler to replace a text range with text.
     * @param applier InsertParagraphAction
     * @param aStart int
     * @param anEnd int
     */
    TextReplaceHandler(final InsertParagraphAction applier, final int aStart, final int anEnd) {
        editor = applier;
        start = aStart;
        end = anEnd;
    }

    /* (non-Javadoc)
     * @see EventHandler#reset()
     */
    public void reset() {
        // Focus is requested later on the event thread, after the current event is processed.
        SwingUtilities.invokeLater(new FocusRequestTask(this));
    }

    /* (non-Javadoc)
     * @see EventHandler#handle(ObjectEvent)
     */
    public void handle(final ObjectEvent event) {
        // No value chosen: the text and caret are left unchanged.
        if (event.value == null) {
            return;
        }
        // If removal or insertion fails, the caret goes to start.
        int offset = start;
        String value = (String) event.value;
        try {
            Project project = editor.editor.model;
            // Without a project nothing changes, not even the caret.
            if (project == null) {
                return;
            }
            // Removes the range from start up to end, then inserts at start; requires start <=
            // end.
            editor.editor.getDocument().remove(start, end - start);
            Format styles = editor.editor.model.getHistory();
            editor.editor.getDocument().insertString(start, value, styles.rightAlignedStyle);
            // Caret lands after the inserted text, e.g. start 10 with "abc" gives 13.
            offset = start + value.length();
        } catch (BadLocationException ex) {
            // invalid offset; ignored
        }
        editor.editor.setCaretPosition(offset);
    }
}
