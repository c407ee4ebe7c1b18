/*
 * Handles an entered link text by replacing a stored range of the owner's editor document with
 * that text in the body style, then moves the caret after the inserted text. The range is given as
 * insertPos and endPos when the listener is built. reset() hands focus work to a FocusRequester on
 * the event thread.
 */
package com.obvelor.editor;

import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;

final class LinkInsertListener implements EventHandler {
    private int insertPos;
    private boolean bulleted;
    private int endPos;
    final ShowNoteAction owner;

    LinkInsertListener(ShowNoteAction note, int insertPos, boolean bulleted, int endPos) {
        this.owner = note;
        this.insertPos = insertPos;
        this.bulleted = bulleted;
        this.endPos = endPos;
    }

    /**
     * Runs the FocusRequester later on the Swing event thread rather than at once.
     */
    public final void reset() {
        SwingUtilities.invokeLater(new FocusRequester(this));
    }

    /**
     * Does nothing unless the event carries a value and the editor currently has a value, since
     * the styles come from that value.
     */
    public final void handle(final ObjectEvent event) {
        if (event.value != null && this.owner.editor.getValue() != null) {
            // If the document throws BadLocationException, the caret falls back to insertPos and
            // nothing moves past the insert.
            int caret = this.insertPos;
            String text = (String) event.value;
            try {
                // Unbulleted text gets "- ", plus a leading space unless one already comes before
                // it. For example, "foo" and "bar" give "foo - bar". At insertPos 0 nothing comes
                // before it, so no leading space is added.
                if (!this.bulleted) {
                    text = "- " + text;
                    if (this.insertPos > 0
                            && !this.owner.editor.getDocument().getText(this.insertPos - 1, 1).equals(" ")) {
                        text = " " + text;
                    }
                }

                // Deletes endPos minus insertPos characters. For example, insertPos 5 and endPos 9
                // remove four characters, and the new text is then inserted at 5.
                this.owner.editor.getDocument().remove(this.insertPos, this.endPos - this.insertPos);
                Format styles;
                this.owner.editor.getDocument().insertString(this.insertPos, text,
                        (styles = this.owner.editor.getValue().getStyles()).bodyStyle);
                // For example, "- bar" inserted at 5 leaves the caret at 10.
                caret = this.insertPos + text.length();
            } catch (BadLocationException e) {
            }

            this.owner.editor.setCaretPosition(caret);
        }
    }
}
