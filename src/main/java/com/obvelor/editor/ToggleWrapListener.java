/*
 * Turns word wrap on in the session's workspace manager when the owner's explore button is
 * selected, and off otherwise. The button state is read at the moment of the action.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToggleWrapListener implements ActionListener
{
    private ProjectPanel2 owner;

    ToggleWrapListener(ProjectPanel2 owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent actionEvent)
    {
        if (owner.exploreButton.isSelected())
        {
            owner.getSession().getWorkspaceManager().enableWordWrap();
        }
        else
        {
            owner.getSession().getWorkspaceManager().disableWordWrap();
        }
    }
}
