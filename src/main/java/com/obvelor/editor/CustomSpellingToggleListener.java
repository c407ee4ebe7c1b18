/*
 * Stores the custom-spellings checkbox state and enables or disables the panel's word-list
 * controls to match.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

final class CustomSpellingToggleListener implements ActionListener {

    private PreferencesPanel owner;

    CustomSpellingToggleListener(PreferencesPanel session) {
        this.owner = session;
    }

    public final void actionPerformed(ActionEvent e) {
        JCheckBox check = (JCheckBox) e.getSource();
        boolean b = check.isSelected();
        owner.settings.setEnableCustomSpellings(b);
        // The enabled state is read back from settings rather than taken from the checkbox, so the
        // controls follow whatever the settings hold.
        owner.setWordListControlsEnabled(owner.settings.isEnableCustomSpellings());
    }
}
