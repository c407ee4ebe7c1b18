/*
 * Creates a new child card under the deck root of the editor's current item. If a word was
 * selected, the card is named after it, and the card editor then opens. Only when editCard returns
 * true is the card added to its parent, a Link from the current item to the card added through
 * getUndoManager(), and events of types 2 and 4 fired. The card's title is then written into the
 * pane. With no selected word, the title goes in at the stored position, padded by spaces. With a
 * word, the title replaces the current selection.
 */
package com.obvelor.editor;

import com.obvelor.snc.reference.Link;
import com.obvelor.snc.reference.TextBounds;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.text.BadLocationException;

final class InsertNameListener implements ActionListener
{

    private SpellCheckTextPane editor;
    private String word;
    private HighlightingTextPane component;
    private int position;

    InsertNameListener(SpellCheckTextPane p, String word, HighlightingTextPane c, int position)
    {
        this.editor = p;
        this.word = word;
        this.component = c;
        this.position = position;
    }

    public final void actionPerformed(ActionEvent e)
    {
        try
        {
            TreeItem parent = editor.currentItem.getDecksRoot();
            TreeItem card = CardActions.createChild(editor.currentItem,
                                                                        parent);
            // A null card from createChild ends the action before anything is attached, linked or
            // shown.
            if (card == null)
            {
                return;
            }

            // Set name to the selected text
            if (word.length() > 0)
            {
                card.setName2(word);
            }

            // When editCard returns false, none of the steps below run: the card is never added to
            // the parent and no Link is made.
            if (CardActions.editCard(editor.currentItem,
                                                       editor.deck,
                                                       card))
            {
                parent.addChild(card);
                editor.currentItem.fireEvent(new SncEvent(
                    this,
                    editor.deck,
                    parent,
                    2));

                // Add a reference to the new item
                Link cdref = new Link(
                    editor.currentItem,
                    card);
                editor.getUndoManager().addLink(cdref);

                // The notes dialog opens for the new Link, with its options panel hidden, only
                // when TextBounds.isUserType reports false for the card's level.
                if (!TextBounds.isUserType(card.getLevel())){
                    NotesDialog dlg = new NotesDialog(Snc.getFrame());
                    dlg.getOptionsPanel().setVisible(false);
                    dlg.loadItem(cdref);
                    dlg.showDialog(true);
                }

                editor.currentItem.fireEvent(new SncEvent(
                    this,
                    editor.deck,
                    editor.getUndoManager(),
                    4));

                // Add card name
                if (word.length() <= 0)
                {
                    // Example: title "Bob" at position 10 inserts " Bob" over offsets 10 to 13 in
                    // the secondary style, then a " " at 10 + 3 + 1 = 14 in the default
                    // foreground, so text typed after it is not coloured.
                    component.getDocument().insertString(position,
                        " " + card.getTitle(),
                        editor.currentItem.getStyle().secondaryColorStyle);
                    component.getDocument().insertString(position +
                        card.getTitle().length() + 1, " ",
                        editor.currentItem.getStyle().defaultForeground);
                }
                else
                {
                    component.replaceSelection(card.getTitle());
                }
            }
        }
        catch (BadLocationException ex)
        {
            // A stored position outside the document ends the action quietly, but the card, its
            // Link and the fired events stay in place.
            return;
        }
    }

}
