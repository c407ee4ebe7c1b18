/*
 * Reacts to characters typed on the folder panel's related table, acting on the item in the
 * selected row. It returns early when there is no row or item.
 */
package com.obvelor.editor;

import java.awt.Point;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** handles input on the table */
final class TableKeyListener extends KeyAdapter
{
    private FolderPanel owner;

    TableKeyListener(FolderPanel folderPanel)
    {
        owner = folderPanel;
    }

    @Override
    public final void keyTyped(KeyEvent e)
    {
        // Keys typed with Alt, Control or Meta held, and backspace or delete, are ignored here.
        if (e.isAltDown() || e.isControlDown() || e.isMetaDown())
        {
            return;
        }
        if ((e.getKeyChar() == KeyEvent.VK_BACK_SPACE) || (e.getKeyChar() == KeyEvent.VK_DELETE))
        {
            return;
        }

        // handle all other characters to find item
        int row = owner.relatedTable.getSelectedRow();
        if (row < 0)
        {
            return;
        }
        TreeItem item = (TreeItem) owner.relatedTable.getModel().getValueAt(row, 0);
        if (item == null)
        {
            return;
        }
        // Enter makes the item current, records state and dispatches a row event with code 0. Any
        // other character opens the popup at x 16 and y 12 per row counting from one; for example,
        // row 2 gives y 36.
        if (e.getKeyChar() == '\n')
        {
            // make the item current
            owner.getProject().setCurrent(item);
            owner.selectedSheet.recordState(owner.getProject());
            owner.selectedSheet.dispatch(new RowEvent(this, owner.selectedSheet, owner.getProject(), 0));
            return;
        }
        // show the popup for the item
        owner.showCardPopup(new Point(16, 12 * (row + 1)), item);
    }
}
