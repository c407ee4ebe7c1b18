/*
 * Copies the checkbox state into the setting that decides whether previously open projects are
 * reopened at start-up.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

final class LoadProjectsListener implements ActionListener {

    private PreferencesPanel owner;

    LoadProjectsListener(PreferencesPanel session) {
        this.owner = session;
    }

    public final void actionPerformed(ActionEvent event) {
        JCheckBox check = (JCheckBox) event.getSource();
        boolean b = check.isSelected();
        owner.settings.setPreviousProjectsOnStart(b);
    }
}
