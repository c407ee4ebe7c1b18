/*
 * Copies the checkbox state into the save-trash setting each time the box is toggled.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

final class TrashSaveListener implements ActionListener {

    private PreferencesPanel owner;

    TrashSaveListener(PreferencesPanel session) {
        this.owner = session;
    }

    public final void actionPerformed(ActionEvent event) {
        JCheckBox check = (JCheckBox) event.getSource();
        boolean b = check.isSelected();
        owner.settings.setSaveTrash(b);
    }
}
