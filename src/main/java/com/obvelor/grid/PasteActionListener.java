/*
 * Forwards the action to paste() on the panel given at construction. The panel decides where the
 * pasted content goes.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PasteActionListener implements ActionListener
{

    private BaseDeckPanel editor;

    PasteActionListener(BaseDeckPanel editor)
    {
        this.editor = editor;
    }

    public final void actionPerformed(ActionEvent e)
    {
        editor.paste();
    }

}
