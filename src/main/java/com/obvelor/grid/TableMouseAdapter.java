/*
 * Handles mouse presses on the card table. A popup trigger opens the row popup menu for the row
 * under the pointer and ends there. The menu is created on first use and kept in the owner's
 * actionListener. Otherwise the column under the pointer and the click count choose an action for
 * the selected row. Afterwards the edit, move and remove buttons are enabled only while a row is
 * selected.
 */
package com.obvelor.grid;

import com.obvelor.snc.model.CardReference;
import com.obvelor.snc.util.KeyModifiers;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

final class TableMouseAdapter extends MouseAdapter
{

    private CardEditorPanel owner;

    TableMouseAdapter(CardEditorPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public final void mousePressed(MouseEvent e)
    {
        if (KeyModifiers.isPopupTrigger(e))
        {
            if (owner.actionListener == null)
            {
                owner.actionListener = new RowPopupMenu(owner);
            }

            // The popup works on the row under the pointer, which may differ from the selected row
            // that the other branches use.
            int row = owner.cardTable.rowAtPoint(e.getPoint());
            CardReference reference =
                (CardReference) CardEditorPanel.getTableModel(owner).getRowItem(row);
            owner.actionListener.setRow(reference, row);
            owner.actionListener.show(
                (JComponent) e.getSource(),
                e.getX(),
                e.getY());
            return;
        }

        // From here on, the row comes from the selection and the column from the pointer.
        int row = owner.cardTable.getSelectedRow();
        int col = owner.cardTable.columnAtPoint(e.getPoint());

        // A double-click on column 1 edits the row and one on column 2 opens its detail. Both need
        // a click count of exactly 2.
        if (e.getClickCount() == 2 && col == 1)
        {
            CardEditorPanel.editRow(owner, row);
        } else if (e.getClickCount() == 2 && col == 2)
        {
            CardEditorPanel.openDetail(owner, row);
        }
        else if(col == 0)
        {
            // Column 0 reacts to every press, whatever the click count. A double-click delivers
            // presses with counts 1 and 2, so it calls toggleRowFlag twice.
            CardEditorPanel.toggleRowFlag(owner, row);
        }
        else if(e.getClickCount() == 1 && col == 3)
        {
            // Only a press with count 1 removes on column 3. The second press of a double-click,
            // with count 2, falls through every branch.
            CardEditorPanel.removeRow(owner, row);
        }
        // The selection is read again after the action, so the buttons reflect any selection
        // change the action made.
        boolean enabled = owner.cardTable.getSelectedRow() >= 0;
        owner.editButton.setEnabled(enabled);
        owner.moveUpButton.setEnabled(enabled);
        owner.moveDownButton.setEnabled(enabled);
        owner.removeButton.setEnabled(enabled);
    }

}
