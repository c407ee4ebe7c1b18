/*
 * Forwards the action to copy() on the panel given at construction. The panel decides what is
 * copied.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CopyActionListener implements ActionListener
{

    private BaseDeckPanel editor;

    CopyActionListener(BaseDeckPanel editor)
    {
        this.editor = editor;
    }

    public final void actionPerformed(ActionEvent e)
    {
        editor.copy();
    }

}
