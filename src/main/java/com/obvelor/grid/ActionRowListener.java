/*
 * Calls runRowAction for the owner with the cardTable row that is selected when the action fires,
 * not when it was built. No range check is made here.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionRowListener implements ActionListener
{

    private CardEditorPanel owner;

    ActionRowListener(CardEditorPanel owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e)
    {
        CardEditorPanel.runRowAction(owner,
                                     owner.cardTable.getSelectedRow());
    }

}
