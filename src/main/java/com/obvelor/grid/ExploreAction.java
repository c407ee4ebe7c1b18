/*
 * Turns the host manager's explore mode on or off to match the explore toggle after a click.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExploreAction implements ActionListener
{
    private ProjectPanel panel;
    
    ExploreAction(final ProjectPanel panel) {
        this.panel = panel;
    }
    
    public final void actionPerformed(final ActionEvent event) {
        // Swing has already flipped the toggle when this runs, so the button's state is the new
        // state.
        if (this.panel.exploreButton.isSelected()) {
            this.panel.getHost().getManager().enable();
        }
        else {
            this.panel.getHost().getManager().disable();
        }
    }
}
