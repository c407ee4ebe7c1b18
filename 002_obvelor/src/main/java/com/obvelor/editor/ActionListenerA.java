package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionListenerA implements ActionListener
{
    private ProjectPanel2 owner;

    ActionListenerA(ProjectPanel2 owner)
    {
        this.owner = owner;
    }

    /**
     * Refreshes the session's explorer each time the action fires.
     */
    public final void actionPerformed(ActionEvent e)
    {
        owner.getSession().getExplorer().update();
    }
}
