/*
 * Copies the checkbox state straight into the automatic spell-check setting each time the box is
 * toggled.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

final class SpellCheckToggleListener implements ActionListener {

    private PreferencesPanel owner;

    SpellCheckToggleListener(PreferencesPanel session) {
        this.owner = session;
    }

    public final void actionPerformed(ActionEvent e) {
        JCheckBox check = (JCheckBox) e.getSource();
        owner.settings.setAutoCheckSpelling(check.isSelected());
    }
}
