package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoveHighlightListener implements ActionListener
{

    private int position;
    private BaseDeckPanel editor;

    RemoveHighlightListener(BaseDeckPanel editor, int position)
    {
        this.editor = editor;
        this.position = position;
    }

    public final void actionPerformed(ActionEvent e)
    {
        // Removes the highlight at the offset captured when the menu opened. The context, if there
        // is one, is then marked modified.
        editor.removeHighlightAt(position);
        if (editor.context != null)
        {
            editor.context.setModified(true);
        }
    }

}
