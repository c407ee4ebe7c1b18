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
     * Shows the start dialog to create or open a project.
     */
    public final void actionPerformed(ActionEvent e)
    {
        owner.getSession().getWorkspaceManager().newProject();
    }
}
