/*
 * Forwards the action to cut() on the panel given at construction. The panel decides what is
 * removed and copied.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CutActionListener implements ActionListener
{

    private BaseDeckPanel editor;

    CutActionListener(BaseDeckPanel editor)
    {
        this.editor = editor;
    }

    public final void actionPerformed(ActionEvent e)
    {
        editor.cut();
    }

}
