/*
 * Forwards each action event to the owning ButtonBarPanel's onSort hook, which is empty unless a
 * subclass overrides it.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SortActionListener implements ActionListener {
    private ButtonBarPanel owner;

    SortActionListener(ButtonBarPanel owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e)
    {
        owner.onSort();
    }
}
