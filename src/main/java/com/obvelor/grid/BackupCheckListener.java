/*
 * Copies the backup check box's selected state into the preferences panel's settings each time the
 * box is clicked.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

final class BackupCheckListener implements ActionListener
{
    private PreferencesPanel panel;
    
    BackupCheckListener(final PreferencesPanel panel) {
        this.panel = panel;
    }
    
    public final void actionPerformed(final ActionEvent event) {
        // The event source must be a JCheckBox, or the cast throws.
        this.panel.settings.setBackup(((JCheckBox)event.getSource()).isSelected());
    }
}
