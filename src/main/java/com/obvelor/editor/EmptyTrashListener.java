/*
 * Empties the trash of the target's project whenever the action fires, ignoring the event.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EmptyTrashListener implements ActionListener {
    private ActionTarget target;

    EmptyTrashListener(ActionTarget menuBar)
    {
      this.target = menuBar;
    }

    public final void actionPerformed(ActionEvent event)
    {

      // The project is looked up at each event, not kept from construction.
      this.target.getProject().emptyTrash();
    }
}
