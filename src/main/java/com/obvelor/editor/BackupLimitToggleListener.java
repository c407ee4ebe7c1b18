/*
 * Ticking the backup-limit checkbox enables the count combo and stores a limit; unticking disables
 * the combo and falls back to one backup.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

final class BackupLimitToggleListener implements ActionListener {

    private PreferencesPanel owner;

    BackupLimitToggleListener(PreferencesPanel session) {
        this.owner = session;
    }

    public final void actionPerformed(ActionEvent event) {
        JCheckBox check = (JCheckBox) event.getSource();
        boolean b = check.isSelected();
        owner.backupCountCombo.setEnabled(b);
        if (b) {
            // Index 0 is the 5 entry in BackupCountListener's mapping, so the combo and the stored
            // count of 5 agree.
            owner.backupCountCombo.setSelectedIndex(0);
            owner.settings.setAutoSaveBackupCount(5);
        } else {
            owner.settings.setAutoSaveBackupCount(1);
        }
    }
}
