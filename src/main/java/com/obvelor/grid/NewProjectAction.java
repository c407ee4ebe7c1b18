/*
 * Asks the host's manager to show its start dialog when the New button is pressed.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NewProjectAction implements ActionListener
{
    private ProjectPanel panel;
    
    NewProjectAction(final ProjectPanel panel) {
        this.panel = panel;
    }
    
    public final void actionPerformed(final ActionEvent event) {
        this.panel.getHost().getManager().showStartDialog();
    }
}
