/*
 * Turns the backup-count combo's selected position into a stored auto-save backup count, but only
 * while the backup-limit checkbox is ticked.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

final class BackupCountListener implements ActionListener {

    private PreferencesPanel owner;

    BackupCountListener(PreferencesPanel session) {
        this.owner = session;
    }

    public final void actionPerformed(ActionEvent event) {
        if (owner.backupLimitCheck.isSelected()) {
            JComboBox combo = (JComboBox) event.getSource();
            int count = combo.getSelectedIndex();
            // Index 0, 1 and 2 map to 5, 10 and 25 backups; any other index, such as -1 when
            // nothing is selected, stores -1.
            int limit = -1;
            switch (count) {
                case 0:
                    limit = 5;
                    break;
                case 1:
                    limit = 10;
                    break;
                case 2:
                    limit = 25;
                    break;
            }
            owner.settings.setAutoSaveBackupCount(limit);
        }
    }
}
