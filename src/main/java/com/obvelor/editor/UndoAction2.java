/*
 * Swing action that calls undo on the panel's selected item, doing nothing when no item is
 * selected or canUndo returns false.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class UndoAction2 extends AbstractAction
{
    private TextEditPanel source;

    public UndoAction2(TextEditPanel source)
    {
        super();
        this.source = source;
    }
    
    public final void actionPerformed(ActionEvent e)
    {
        TextEditPanel source = this.source;
        TreeItem node = source.selectedItem;
        if (node != null && node.canUndo())
            node.undo();
    }
}
