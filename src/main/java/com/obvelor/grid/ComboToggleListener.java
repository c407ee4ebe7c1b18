/*
 * Links the interval check box to the interval combo. Ticking the box enables the combo and resets
 * it to its first choice. Clearing the box disables the combo and stores a fixed interval.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

final class ComboToggleListener implements ActionListener
{
    private PreferencesPanel panel;

    ComboToggleListener(final PreferencesPanel panel) {
        this.panel = panel;
    }

    public final void actionPerformed(final ActionEvent event) {
        final boolean enabled = ((JCheckBox)event.getSource()).isSelected();
        this.panel.intervalCombo.setEnabled(enabled);
        if (enabled) {
            // Index 0 and interval 5 are set together because IntervalChangeListener also maps
            // index 0 to 5.
            this.panel.intervalCombo.setSelectedIndex(0);
            this.panel.settings.setInterval(5);
        }
        else {
            // With the box cleared, the interval falls back to 1.
            this.panel.settings.setInterval(1);
        }
    }
}
