/*
 * Calls the static CardEditorPanel.reload for the owner panel given at construction, each time the
 * action fires.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReloadListener implements ActionListener
{

    private CardEditorPanel owner;

    ReloadListener(CardEditorPanel owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e)
    {
        CardEditorPanel.reload(owner);
    }

}
