/*
 * Removes the highlight at the position captured when the menu was built, then marks the current
 * item modified, skipping only that marking when no item is set.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoveHighlightListener implements ActionListener
{

    private int position;
    private SpellCheckTextPane editor;

    RemoveHighlightListener(SpellCheckTextPane editor, int position)
    {
        this.editor = editor;
        this.position = position;
    }

    public final void actionPerformed(ActionEvent e)
    {
        editor.removeHighlightAt(position);
        if (editor.currentItem != null)
        {
            editor.currentItem.setModified(true);
        }
    }

}
