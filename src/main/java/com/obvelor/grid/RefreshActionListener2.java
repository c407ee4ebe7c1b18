/*
 * Calls refresh() on the owner's editor field, which is read when the action fires, so it must be
 * set by then.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshActionListener2 implements ActionListener
{

    private CardEditorPanel owner;

    RefreshActionListener2(CardEditorPanel owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e)
    {
        owner.editor.refresh();
    }

}
