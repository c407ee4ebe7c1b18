/*
 * Calls runRowAction2 for the owner with the cardTable row that is selected when the action fires,
 * not when it was built. No range check is made here.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionRowListener2 implements ActionListener
{

    private CardEditorPanel owner;

    ActionRowListener2(CardEditorPanel owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e)
    {
        CardEditorPanel.runRowAction2(owner,
                                      owner.cardTable.getSelectedRow());
    }

}
