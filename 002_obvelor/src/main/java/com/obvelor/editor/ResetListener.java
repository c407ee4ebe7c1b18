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
        // Resets the owner's view with argument 1 on every action.
        DeckView.resetView(owner, 1);
    }
}
