/*
 * Copies the selected index of the preferences panel's language combo into the panel's settings
 * through setSpellingWordCount, then leaves that combo enabled.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ComboSelectionListener implements ActionListener
{
    private PreferencesPanel owner;

    ComboSelectionListener(PreferencesPanel preferencesPanel)
    {
        this.owner = preferencesPanel;
    }

    public final void actionPerformed(ActionEvent e)
    {
        owner.settings.setSpellingWordCount(owner.languageCombo.getSelectedIndex());
        owner.languageCombo.setEnabled(true);
    }
}
