/*
 * Deletes the script selected in a script list panel once the user confirms. It removes the script
 * from the theme's script collection and refreshes the list.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class DeleteListener implements ActionListener {
    private ScriptListPanel panel;
    private Theme project;

    DeleteListener(ScriptListPanel scriptListPanel, Theme theme) {
        this.panel = scriptListPanel;
        this.project = theme;
    }

    public final void actionPerformed(ActionEvent event) {
        ShortcutScript selectedValue = (ShortcutScript) panel.scriptList.getSelectedValue();
        // With no selection nothing happens; 0 is JOptionPane.YES_OPTION, so choosing No or
        // Cancel, or closing the prompt, keeps the script.
        if (selectedValue != null && JOptionPane.showConfirmDialog(Snc.getFrame(),
                "Are you sure that you want to permanently delete " + selectedValue.getName() + "?") == 0) {
            this.project.getScripts().remove(selectedValue);
            panel.updateScriptList();
        }
    }
}
