/*
 * Keeps a reference to the ButtonBarPanel that created it; createButtons registers it on the
 * button for type code 5.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TrashAllActionListener implements ActionListener {
    private ButtonBarPanel owner;

    TrashAllActionListener(ButtonBarPanel owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
    }
}
