/*
 * Handles a pick from a popup list of deck items. It adds a reference to the picked item to the
 * editor's model and writes the item's title into the text at a stored offset. The editor, offset
 * and parent item are fixed at construction. insertItem handles a pick, and focusEditor gives
 * focus back to the text. A pick with the special rank first creates a new child of the stored
 * parent, names it and lets the user edit it, then inserts it the same way as an existing item.
 * After either path the caret is placed after the inserted text.
 */
package com.obvelor.grid;

import javax.swing.text.BadLocationException;

import com.obvelor.snc.node.CardReference;

final class ItemInsertHandler implements PopupListener {
    /**
     * Document position where the title goes when no text is selected.
     */
    private int offset;
    /**
     * Parent that receives the new child in the create path.
     */
    private DeckNode item;
    private EditorOwner editor;

    ItemInsertHandler(EditorOwner editor, int offset, DeckNode item) {
        this.editor = editor;
        this.offset = offset;
        this.item = item;
    }

    public final void focusEditor() {
        editor.textEditor.requestFocus();
    }

    /**
     * Events with a null payload are ignored. Any other payload is cast to DeckNode without a
     * check.
     */
    public final void insertItem(SelectionEvent event) {
        SelectionEvent event1 = event;
        if (event.payload != null) {
            // Caret target. It stays at the stored offset if the create path stops early or an
            // insert fails before start is updated.
            int start = this.offset;
            SelectionEvent event2 = event;
            DeckNode selected;
            // This rank marks the entry that asks for a new item to be created
            if ((selected = (DeckNode) event.payload).getRank() == 5505) {
                try {
                    DeckNode newItem;
                    // If createNewItem returns null or editItem returns false, nothing is added to
                    // the parent or the model, and no text is inserted.
                    if ((newItem = ItemActions.createNewItem(editor.textEditor.project, item)) != null) {
                        // Text that is selected becomes the new item's name before editItem runs.
                        if (editor.textEditor.getSelectedText() != null && editor.textEditor.getSelectedText().length() > 0) {
                            newItem.setName(editor.textEditor.getSelectedText());
                        }
                        RichTextEditor textEditor2;
                        if (ItemActions.editItem(editor.textEditor.project, (textEditor2 = editor.textEditor).element, newItem)) {
                            // The child is attached and announced with event kind 2 first. Then a
                            // reference is added to the model and announced with kind 4.
                            item.addChild(newItem);
                            RichTextEditor textEditor3;
                            RichTextEditor textEditor4;
                            (textEditor3 = editor.textEditor).project.fireEvent(new NodeEvent(this, (textEditor4 = editor.textEditor).element, item, 2));
                            RichTextEditor textEditor5;
                            RichTextEditor textEditor6;
                            (textEditor5 = editor.textEditor).model.add(new CardReference((textEditor6 = editor.textEditor).project, newItem));
                            RichTextEditor textEditor7;
                            RichTextEditor textEditor8;
                            RichTextEditor textEditor9;
                            (textEditor7 = editor.textEditor).project.fireEvent(new NodeEvent(this, (textEditor8 = editor.textEditor).element, (textEditor9 = editor.textEditor).model, 4));
                            // There are three ways to insert. If text is selected, the title
                            // replaces it. If padding is suppressed, the bare title is inserted in
                            // reference style. Otherwise a space and the title go in reference
                            // style, followed by a plain-style space. With offset 10 and title
                            // "Bob", " Bob" fills 10 to 13, a space goes at 14, and the caret
                            // lands at 15.
                            if (editor.textEditor.getSelectedText() != null && editor.textEditor.getSelectedText().length() > 0) {
                                // Start is the selection start plus the title length. It is read
                                // before replaceSelection changes the selection.
                                start = editor.textEditor.getSelectionStart() + newItem.getTitle().length();
                                editor.textEditor.replaceSelection(newItem.getTitle());
                            } else if (editor.textEditor.isPaddingSuppressed()) {
                                RichTextEditor textEditor10;
                                Settings settings;
                                editor.textEditor.getDocument().insertString(this.offset, newItem.getTitle(), (settings = (textEditor10 = editor.textEditor).project.getSettings()).referenceStyle);
                                start = this.offset + newItem.getTitle().length();
                            } else {
                                RichTextEditor textEditor10;
                                Settings settings;
                                editor.textEditor.getDocument().insertString(this.offset, new StringBuilder(" ").append(newItem.getTitle()).toString(), (settings = (textEditor10 = editor.textEditor).project.getSettings()).referenceStyle);
                                RichTextEditor textEditor11;
                                Settings settings1;
                                // The second insert starts right after the padded title: offset
                                // plus title length plus the leading space.
                                editor.textEditor.getDocument().insertString(this.offset + newItem.getTitle().length() + 1, " ", (settings1 = (textEditor11 = editor.textEditor).project.getSettings()).plainStyle);
                                start = this.offset + newItem.getTitle().length() + 2;
                            }
                        }
                    }
                } catch (BadLocationException e) {}
            } else {
                try {
                    RichTextEditor textEditor2;
                    // The reference is added and announced with kind 4 only when the model's
                    // contains check for the picked node returns false.
                    if (!(textEditor2 = editor.textEditor).model.contains(selected)) {
                        RichTextEditor textEditor3;
                        RichTextEditor textEditor4;
                        (textEditor3 = editor.textEditor).model.add(new CardReference((textEditor4 = editor.textEditor).project, selected));
                        RichTextEditor textEditor5;
                        RichTextEditor textEditor6;
                        RichTextEditor textEditor7;
                        (textEditor5 = editor.textEditor).project.fireEvent(new NodeEvent(this, (textEditor6 = editor.textEditor).element, (textEditor7 = editor.textEditor).model, 4));
                    }
                    // These are the same three insert modes as in the create path, using the
                    // picked item's title.
                    if (editor.textEditor.getSelectedText() != null && editor.textEditor.getSelectedText().length() > 0) {
                        start = editor.textEditor.getSelectionStart() + selected.getTitle().length();
                        editor.textEditor.replaceSelection(selected.getTitle());
                    } else if (editor.textEditor.isPaddingSuppressed()) {
                        RichTextEditor textEditor3;
                        Settings settings;
                        editor.textEditor.getDocument().insertString(this.offset, selected.getTitle(), (settings = (textEditor3 = editor.textEditor).project.getSettings()).referenceStyle);
                        start = this.offset + selected.getTitle().length();
                    } else {
                        RichTextEditor textEditor3;
                        Settings settings;
                        editor.textEditor.getDocument().insertString(this.offset, new StringBuilder(" ").append(selected.getTitle()).toString(), (settings = (textEditor3 = editor.textEditor).project.getSettings()).referenceStyle);
                        RichTextEditor textEditor4;
                        Settings settings1;
                        editor.textEditor.getDocument().insertString(this.offset + selected.getTitle().length() + 1, " ", (settings1 = (textEditor4 = editor.textEditor).project.getSettings()).plainStyle);
                        start = this.offset + selected.getTitle().length() + 2;
                    }
                } catch (BadLocationException e) {}
            }
            // This runs after both paths, including after a BadLocationException is swallowed. In
            // that case the caret goes to whatever start last held.
            editor.textEditor.setCaretPosition(start);
        }
    }
}
