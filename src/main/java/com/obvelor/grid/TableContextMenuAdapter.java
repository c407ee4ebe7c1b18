/*
 * On any mouse press on its source, shows the owner's reference popup menu. The menu is updated
 * for the card reference in the selected table row, or for null when no valid row is selected. It
 * is created on the first press and kept in the owner's sceneListener field for reuse.
 */
package com.obvelor.grid;

import com.obvelor.snc.model.CardReference;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

final class TableContextMenuAdapter extends MouseAdapter
{

    private CardEditorPanel owner;

    TableContextMenuAdapter(CardEditorPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public final void mousePressed(MouseEvent e)
    {
        int row = owner.cardTable.getSelectedRow();
        CardReference reference = null;
        // The bounds check sends a selection outside 0 to rowCount-1 to update as a null
        // reference, instead of looking up a missing row.
        if (row >= 0 && row < owner.cardTable.getRowCount())
        {
            reference = (CardReference) CardEditorPanel.getTableModel(owner).getRowItem(row);
        }

        if (owner.sceneListener == null)
        {
            owner.sceneListener = new ReferencePopupMenu(owner);
        }
        owner.sceneListener.update(owner.context, owner.element,
                                         reference);
        JComponent comp = (JComponent)e.getSource();
        // The menu opens at a fixed offset of 14,0 inside the pressed component, not at the mouse
        // point.
        owner.sceneListener.show(comp, 14, 0);
    }

}
