/*
 * Asks the host's manager to open a project through openProjectSafely when the Open button is
 * pressed.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenProjectAction implements ActionListener
{
    private ProjectPanel panel;
    
    OpenProjectAction(final ProjectPanel panel) {
        this.panel = panel;
    }
    
    public final void actionPerformed(final ActionEvent event) {
        this.panel.getHost().getManager().openProjectSafely();
    }
}
