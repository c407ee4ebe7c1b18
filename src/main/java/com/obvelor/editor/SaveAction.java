/*
 * Refreshes the panel's host right away, then queues a ProjectRefreshTask on the event thread.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

final class SaveAction implements ActionListener {

  final TextEditPanel window;

  SaveAction(TextEditPanel window) {
    this.window = window;
  }

  public final void actionPerformed(ActionEvent event) {
    window.host.refresh();

    // invokeLater runs the task after this event finishes, so it sees the host refresh already
    // completed.
    SwingUtilities.invokeLater(new ProjectRefreshTask(this));
  }

}
