/*
 * Copies the check box's state into the spell-check setting on each click.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

final class SpellCheckListener implements ActionListener
{
    private PreferencesPanel panel;
    
    SpellCheckListener(final PreferencesPanel panel) {
        this.panel = panel;
    }
    
    public final void actionPerformed(final ActionEvent event) {
        this.panel.settings.setSpellCheck(((JCheckBox)event.getSource()).isSelected());
    }
}
