/*
 * Calls CardEditorPanel.editRow for the owner with the cardTable row selected when the action
 * fires. The index is passed without a range check here.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditRowListener implements ActionListener
{

    private CardEditorPanel owner;

    EditRowListener(CardEditorPanel owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e)
    {
        CardEditorPanel.editRow(owner, owner.cardTable.getSelectedRow());
    }

}
