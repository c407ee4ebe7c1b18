/*
 * On each action event, hands the owning ItemPanel's model, its getSelection result and its items
 * to ItemActions.importItems, reading them at event time.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExportActionListener implements ActionListener {
    private ItemPanel owner;

    ExportActionListener(ItemPanel owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e)
    {
        ItemActions.importItems(owner.model, owner.getSelection(), owner.items);
    }
}
