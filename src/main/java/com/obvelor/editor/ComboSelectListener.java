/*
 * Writes the chosen combo box position into the preferences panel's settings as the spelling word
 * count.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

final class ComboSelectListener implements ActionListener
{
    private PreferencesPanel owner;

    ComboSelectListener(PreferencesPanel owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e)
    {
        // The index is stored, not the item; with nothing selected the combo box reports -1.
        owner.settings.setSpellingWordCount(((JComboBox) e.getSource()).getSelectedIndex());
    }
}
