/*
 * Turns the interval combo's selection into an interval setting, but only while the interval check
 * box is ticked.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

final class IntervalChangeListener implements ActionListener
{
    private PreferencesPanel panel;

    IntervalChangeListener(final PreferencesPanel panel) {
        this.panel = panel;
    }

    public final void actionPerformed(final ActionEvent event) {
        // While the box is cleared, combo changes are not stored; ComboToggleListener sets the
        // interval in that case.
        if (this.panel.intervalCheckBox.isSelected()) {
            int i = -1;
            // Indices 0, 1 and 2 map to intervals 5, 10 and 25. For example, picking the second
            // entry stores 10.
            switch (((JComboBox)event.getSource()).getSelectedIndex()) {
                default: {
                    break;
                }
                case 0: {
                    i = 5;
                    break;
                }
                case 1: {
                    i = 10;
                    break;
                }
                case 2: {
                    i = 25;
                    break;
                }
            }
            this.panel.settings.setInterval(i);
        }
    }
}
