/*
 * Forwards the action to highlightSelection() on the panel given at construction, so the panel's
 * selection at that moment decides what is highlighted.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HighlightActionListener implements ActionListener
{

    private BaseDeckPanel editor;

    HighlightActionListener(BaseDeckPanel editor)
    {
        this.editor = editor;
    }

    public final void actionPerformed(ActionEvent e)
    {
        editor.highlightSelection();
    }

}
