/*
 * Runs the script typed in a ScriptEditPanel when the action fires. It builds a ScriptItem from
 * the panel's name and script text, then runs it. An IOException from the run is shown in an error
 * dialog over the main frame.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JOptionPane;

/**
 * Listener for the Execute button.
 */
final class AppleScriptListener implements ActionListener {

    /** The associated text panel. */
    private ScriptEditPanel owner;

    /**
     * Construct the new listener.
     *
     * @param sep ScriptEditPanel
     * @param dialog EditScriptDialog
     */
    AppleScriptListener(final ScriptEditPanel sep,
                        final EditScriptDialog dialog) {
        owner = sep;
    }

    /**
     * actionPerformed.
     * @param e ActionEvent
     */
    public void actionPerformed(final ActionEvent e) {
        // A new item is built on each press, so it holds the panel's current text, including edits
        // since the last run.
        final ScriptItem item = new ScriptItem(owner.getNameText(), "t",
                owner.getScriptText());
        try {
            item.run();
        } catch (IOException e1) {
            // The failure is not rethrown. The dialog title is the item's name, and the message
            // carries the exception's own detail text.
            JOptionPane.showMessageDialog(Snc.getFrame(),
                                          "Error executing AppleScript. \n"
                                          + "Details: "
                                          + e1.getMessage(),
                                          item.getName(),
                                          JOptionPane.ERROR_MESSAGE);
        }
    }

}
