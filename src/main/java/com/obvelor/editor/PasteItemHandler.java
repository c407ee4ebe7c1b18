/*
 * Inserts the name of a picked tree item into the rich editor at a stored offset, linking the item
 * to the editor's undo manager. Items of type 5505 are not inserted as they are: a new child of
 * the target item is created, edited and, if accepted, added and linked first. Text goes in by
 * replacing a selection, by inserting in the secondary color style, or by inserting with
 * surrounding spaces, and the caret then moves to the end of the inserted text.
 */
package com.obvelor.editor;

import javax.swing.text.BadLocationException;

import com.obvelor.snc.reference.Link;

/**
 * Pastes the selected element at the supplied offset.
 */
final class PasteItemHandler implements EventHandler {
    private InsertParagraphAction editor;
    private int offset;

    private TreeItem item;

    /**
     * Custom handler to paste the selected item's text into the rich editor.
     * @param applier InsertParagraphAction
     * @param initial current position
     * @param target TreeItem
     */
    PasteItemHandler(final InsertParagraphAction applier, final int initial, final TreeItem target) {
        editor = applier;
        offset = initial;
        item = target;
    }

    /* (non-Javadoc)
     * @see EventHandler#reset()
     */
    public void reset() {
        editor.editor.requestFocus();
    }

    /* (non-Javadoc)
     * @see EventHandler#handle(ObjectEvent)
     */
    public void handle(final ObjectEvent event) {
        if (event.value == null) {
            return;
        }
        // The local offset starts at the stored offset, so if nothing is inserted or an insert
        // fails, the caret returns there.
        int offset = this.offset;
        TreeItem al = (TreeItem) event.value;
        if (al.getType2() == 5505) {
            try {
                TreeItem copy = CardActions.createChild(editor.editor.model, item);
                if (copy != null) {

                    // A non-empty editor selection becomes the new child's name before it is
                    // edited.
                    if (editor.editor.getSelectedText() != null && editor.editor.getSelectedText().length() > 0) {
                        copy.setName2(editor.editor.getSelectedText());
                    }

                    // Nothing is added, linked or inserted unless editCard reports that the edit
                    // was accepted.
                    if (CardActions.editCard(editor.editor.model, editor.editor.deck, copy)) {
                        item.addChild(copy);
                        // Fires code 2 for the target item after adding the child, then links the
                        // child through the undo manager and fires code 4.
                        editor.editor.model.fireEvent(new SncEvent(this, editor.editor.deck, item, 2));

                        editor.editor.getUndoManager().addSibling(new Link(editor.editor.model, copy));
                        editor.editor.model.fireEvent(new SncEvent(this, editor.editor.deck, editor.editor.getUndoManager(),
                                4));

                        if (editor.editor.getSelectedText() != null && editor.editor.getSelectedText().length() > 0) {
                            // The caret target is computed from the selection start before
                            // replaceSelection changes the selection.
                            offset = editor.editor.getSelectionStart() + copy.getName2().length();
                            editor.editor.replaceSelection(copy.getName2());
                        } else if (editor.editor.isHighlightingEnabled()) {
                            Format styles = editor.editor.model.getHistory();
                            editor.editor.getDocument().insertString(this.offset, copy.getName2(), styles.secondaryColorStyle);
                            offset = this.offset + copy.getName2().length();
                        } else {
                            Format styles = editor.editor.model.getHistory();
                            // Without highlighting the name is preceded by a space in the
                            // secondary style and followed by a space in the default foreground;
                            // with offset 10 and name "Ann", " Ann" fills 10 to 13, the trailing
                            // space lands at 14 and the caret at 15.
                            editor.editor.getDocument().insertString(this.offset, " " + copy.getName2(), styles.secondaryColorStyle);
                            styles = editor.editor.model.getHistory();
                            editor.editor.getDocument().insertString(this.offset + copy.getName2().length() + 1, " ",
                                    styles.defaultForeground);
                            offset = this.offset + copy.getName2().length() + 2;
                        }
                    }
                }
            } catch (BadLocationException ex) {
                // invalid offset; ignored
            }
        } else {
            try {
                // Links the item only when the undo manager's isDescendantOf check on it is false,
                // then fires code 4.
                if (!editor.editor.getUndoManager().isDescendantOf(al)) {
                    editor.editor.getUndoManager().addSibling(new Link(editor.editor.model, al));
                    editor.editor.model.fireEvent(new SncEvent(this, editor.editor.deck, editor.editor.getUndoManager(),
                            4));
                }
                if (editor.editor.getSelectedText() != null && editor.editor.getSelectedText().length() > 0) {
                    offset = editor.editor.getSelectionStart() + al.getName2().length();
                    editor.editor.replaceSelection(al.getName2());
                } else if (editor.editor.isHighlightingEnabled()) {
                    Format styles = editor.editor.model.getHistory();
                    editor.editor.getDocument().insertString(this.offset, al.getName2(), styles.secondaryColorStyle);
                    offset = this.offset + al.getName2().length();
                } else {
                    Format styles = editor.editor.model.getHistory();
                    editor.editor.getDocument().insertString(this.offset, " " + al.getName2(), styles.secondaryColorStyle);
                    styles = editor.editor.model.getHistory();
                    editor.editor.getDocument()
                            .insertString(this.offset + al.getName2().length() + 1, " ", styles.defaultForeground);
                    offset = this.offset + al.getName2().length() + 2;
                }
            } catch (BadLocationException ex) {
                // invalid offset; ignored
            }
        }
        editor.editor.setCaretPosition(offset);
    }
}
