/*
 * Applies the auto-save checkbox: the auto-save and auto-open settings both follow it, the
 * dependent backup controls are enabled or disabled with it, and the backup count resets to 1 on
 * every toggle.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

final class BackupToggleListener implements ActionListener {

    private PreferencesPanel owner;

    BackupToggleListener(PreferencesPanel session) {
        this.owner = session;
    }

    public final void actionPerformed(ActionEvent event) {
        JCheckBox check = (JCheckBox) event.getSource();
        boolean b = check.isSelected();
        owner.settings.setAutoSave(b);
        owner.backupLimitCheck.setEnabled(b);
        owner.backupIntervalCombo.setEnabled(b);
        owner.backupCountCombo.setEnabled(b);
        owner.settings.setAutoOpenFlag(b);
        owner.settings.setAutoSaveBackupCount(1);
        if (!b) {
            // Clearing the limit box in code fires no ActionEvent, so BackupLimitToggleListener
            // does not run here.
            owner.backupLimitCheck.setSelected(false);
        }
    }
}
