/*
 * Asks the card editor panel to move the related table's selected row down; with no selection the
 * index passed is -1.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelectRowListener implements ActionListener
{
    private CardEditorPanel owner;

    SelectRowListener(CardEditorPanel owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e)
    {
        owner.moveRelatedRowDown(owner.relatedTable.getSelectedRow());
    }
}
