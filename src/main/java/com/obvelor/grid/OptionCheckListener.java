/*
 * Copies the check box's state into the auto-save setting on each click.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

final class OptionCheckListener implements ActionListener
{
    private PreferencesPanel panel;
    
    OptionCheckListener(final PreferencesPanel panel) {
        this.panel = panel;
    }
    
    public final void actionPerformed(final ActionEvent event) {
        this.panel.settings.setAutoSave(((JCheckBox)event.getSource()).isSelected());
    }
}
