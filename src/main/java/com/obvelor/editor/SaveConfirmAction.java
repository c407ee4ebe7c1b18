/*
 * Asks with a modal Yes/No dialog whether to save; Yes refreshes the panel's host, and No reloads
 * the panel's version.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class SaveConfirmAction implements ActionListener {

  SaveConfirmAction(TextEditPanel window) {
    this.window = window;
  }

  public final void actionPerformed(ActionEvent event) {  
    int option;
    // Closing the dialog returns CLOSED_OPTION rather than YES_OPTION, so it takes the reload
    // branch.
    if ((option = JOptionPane.showConfirmDialog(window, "Do you want to save these changes?", "Save", JOptionPane.YES_NO_OPTION)) == JOptionPane.YES_OPTION) {
      window.host.refresh();
    }
    else {
      window.reloadVersion();
    }
  }

  private TextEditPanel window;
}
