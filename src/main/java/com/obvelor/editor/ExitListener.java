package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Exit: shuts the workspace down; the event itself is ignored.
 */
final class ExitListener implements ActionListener {
    private ActionTarget target;

    ExitListener(ActionTarget menuBar)
    {
      this.target = menuBar;
    }

    public final void actionPerformed(ActionEvent event)
    {

      this.target.getApp().getWorkspaceManager().shutdown();
    }
}
