/*
 * Lets the user pick existing items in a ReferenceDialog rooted at the current item's deck root,
 * links them to the current item, and writes their titles into the pane. Each chosen item gets a
 * Link through getUndoManager() and a type 4 SncEvent only when isLinkedTo reports it is not yet
 * linked, so repeated picks make no duplicates. Titles either replace the selection, when a word
 * was selected, or are inserted one after another from the stored position, each padded by spaces.
 */
package com.obvelor.editor;

import com.obvelor.snc.reference.Link;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.text.BadLocationException;

final class InsertSuggestionListener implements ActionListener
{

    private SpellCheckTextPane editor;
    private String word;
    private HighlightingTextPane component;
    private int position;

    InsertSuggestionListener(SpellCheckTextPane p, String word, HighlightingTextPane c, int position)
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
            ReferenceDialog dlg = ReferenceDialog.showDialog(
                editor.currentItem,
                editor.deck,
                editor.currentItem.getDecksRoot(),
                editor.currentItem.getDecksRoot());

            int r = dlg.getResult();
            // Any result other than OK_OPTION returns before any link or text change is made.
            if (r != BaseDialog.OK_OPTION)
            {
                return;
            }

            // Add a reference for each chosen item that has none
            Collection c = dlg.getSelectedItems();
            // The offset moves past each inserted title, so later titles follow earlier ones
            // instead of landing in front of them.
            int offset = position;
            for (Iterator it = c.iterator(); it.hasNext();)
            {
                TreeItem item = (TreeItem) it.next();

                // A reference is added only once per item. The type 4 event that follows is the
                // type SpellCheckTextPane answers by rebuilding its word lists.
                if(!editor.getUndoManager().isLinkedTo(item)){
                    Link cdref = new Link(editor.currentItem, item);
                    editor.getUndoManager().addLink(cdref);
                    editor.currentItem.fireEvent(new SncEvent(this,
                                                       editor.deck,
                                                       editor.getUndoManager(),
                                                       4));
                }

                // Add card name
                if (word.length() > 0)
                {
                    // replaceSelection is called for every chosen item, not only the first.
                    component.replaceSelection(item.getTitle());
                }
                else
                {

                    // Get card item.
                    String itemWord = item.getTitle();
                    // An item with a null title is still linked but adds no text and leaves the
                    // offset unchanged.
                    if (itemWord != null)
                    {
                        component.getDocument().insertString(
                            offset,
                            " " + itemWord,
                            editor.currentItem.getStyle().secondaryColorStyle);
                        component.getDocument().insertString(
                            offset + itemWord.length() + 1,
                            " ", editor.currentItem.getStyle().defaultForeground);
                        // Example: at position 5 with titles "Ann" then "Bo", " Ann" goes in at 5
                        // and " " at 9, and the offset becomes 5 + 3 + 2 = 10. " Bo" then goes in
                        // at 10 and " " at 13, and the offset becomes 14.
                        offset += itemWord.length() + 2;
                    }
                }
            }
        }
        catch (BadLocationException ex)
        {
            // A bad offset stops the loop, but links already added for earlier items remain.
            return;
        }
    }

}
