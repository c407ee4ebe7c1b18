/*
 * Stores the interval combo's selected text as the auto-save frequency whenever the combo fires.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

final class BackupIntervalListener implements ActionListener {

    private PreferencesPanel owner;

    BackupIntervalListener(PreferencesPanel session) {
        this.owner = session;
    }

    public final void actionPerformed(ActionEvent event) {
        JComboBox combo = (JComboBox) event.getSource();
        String str = (String) combo.getSelectedItem();
        // Each combo item must be a decimal integer string such as "10"; any other text makes the
        // Integer constructor throw NumberFormatException.
        owner.settings.setAutoSaveFrequency(new Integer(str).intValue());
    }
}
