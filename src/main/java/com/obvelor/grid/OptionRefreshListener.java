/*
 * Stores the smart-quotes check box state, then redraws the panel's options from the settings'
 * option state.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

final class OptionRefreshListener implements ActionListener
{
    private PreferencesPanel panel;
    
    OptionRefreshListener(final PreferencesPanel panel) {
        this.panel = panel;
    }
    
    public final void actionPerformed(final ActionEvent event) {
        this.panel.settings.setSmartQuotes(((JCheckBox)event.getSource()).isSelected());
        // This runs after the setter, so refreshOption receives an option state that already
        // includes the new value.
        PreferencesPanel.refreshOption(this.panel, this.panel.settings.getOptionState());
    }
}
