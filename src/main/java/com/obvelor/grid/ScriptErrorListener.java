/*
 * Runs the script selected in a script list panel; with no selection nothing happens.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JOptionPane;

final class ScriptErrorListener implements ActionListener {
    private ScriptListPanel panel;

    ScriptErrorListener(ScriptListPanel errorCard) {
        this.panel = errorCard;
    }

    public final void actionPerformed(ActionEvent event) {
        ShortcutScript selectedValue;

        if ((selectedValue = (ShortcutScript) panel.scriptList.getSelectedValue()) != null) {
            try {
                selectedValue.execute();
            } catch (IOException exception) {
                // An IOException from execution is shown in an error dialog (type 0 is
                // ERROR_MESSAGE), titled with the script name and including the exception message.
                JOptionPane.showMessageDialog(Snc.getFrame(),
                        "Error executing AppleScript. \nDetails: " + exception.getMessage(), selectedValue.getName(),
                        0);
            }
        }
    }
}
