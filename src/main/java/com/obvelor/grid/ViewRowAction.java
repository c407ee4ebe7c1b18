/*
 * An Action that opens the card reference in the selected cardTable row through
 * CardEditorPanel.viewCard. It does nothing when the selection lies outside 0 to rowCount-1.
 */
package com.obvelor.grid;

import com.obvelor.snc.model.CardReference;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ViewRowAction extends AbstractAction
{

    private CardEditorPanel owner;

    ViewRowAction(CardEditorPanel owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e)
    {
        int row = owner.cardTable.getSelectedRow();
        // Example: with 3 rows, a selection of -1 or 3 returns before any lookup.
        if (row < 0 || row >= owner.cardTable.getRowCount())
        {
            return;
        }

        CardReference cdref = (CardReference) CardEditorPanel.getTableModel(owner).getRowItem(row);
        CardEditorPanel.viewCard(owner, cdref);
    }

}
