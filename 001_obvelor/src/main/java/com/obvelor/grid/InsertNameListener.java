package com.obvelor.grid;

import com.obvelor.product.ReferenceImporter;
import com.obvelor.snc.model.CardReference;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.text.BadLocationException;

/**
 * Creates a new item under the selected node and names it from the selection if there is one. Once
 * the edit dialog is confirmed, its title goes into the text.
 */
final class InsertNameListener implements ActionListener
{

    private BaseDeckPanel editor;
    private String word;
    private SpellingTextPane component;
    private int position;

    InsertNameListener(BaseDeckPanel p, String word, SpellingTextPane c, int position)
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
            DeckNode parent = editor.context.getSelectedNode();
            DeckNode card = ItemActions.createNewItem(editor.context,
                                                                        parent);
            // A null item ends the action with no changes.
            if (card == null)
            {
                return;
            }

            // Set name to the selected text
            if (word.length() > 0)
            {
                card.setName(word);
            }

            // Only when the edit dialog returns true is the item added to the parent, referenced
            // and inserted; otherwise it is dropped.
            if (ItemActions.editItem(editor.context,
                                                       editor.element,
                                                       card))
            {
                parent.addChild(card);
                // The type 2 event for the parent follows adding the child, and the type 4 event
                // for the project follows adding the reference.
                editor.context.fireNodeEvent(new NodeEvent(
                    this,
                    editor.element,
                    parent,
                    2));

                // Add a reference to the new item
                CardReference cdref = new CardReference(
                    editor.context,
                    card);
                editor.project.addReference(cdref);

                // When the item's depth is not within the importer's limit, a notes dialog with
                // its header hidden opens for the new reference before the project event fires.
                if (!ReferenceImporter.isWithinLimit(card.getDepth())){
                    NotesDialog dlg = new NotesDialog(Snc.getFrame());
                    dlg.getHeader().setVisible(false);
                    dlg.setReference(cdref);
                    dlg.display(true);
                }

                editor.context.fireNodeEvent(new NodeEvent(
                    this,
                    editor.element,
                    editor.project,
                    4));

                // Add card name
                if (word.length() <= 0)
                {
                    // Same layout as a plain insert: a highlighted leading space and title, then a
                    // plain space. At position 5 with "Ann", the plain space goes at 9.
                    component.getDocument().insertString(position,
                        " " + card.getTitle(),
                        editor.context.getStyles().highlightAttributes);
                    component.getDocument().insertString(position +
                        card.getTitle().length() + 1, " ",
                        editor.context.getStyles().plainAttributes);
                }
                else
                {
                    component.replaceSelection(card.getTitle());
                }
            }
        }
        catch (BadLocationException ex)
        {
            // A bad position skips only the text; the item and its reference are already added.
            return;
        }
    }

}
