package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetListener implements ActionListener
{
    private DeckView owner;

    ResetListener(DeckView owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e)
    {
        // Switches the owner to the grid layout of level 1 on every action.
        DeckView.applyGridLayout(owner, 1);
    }
}
