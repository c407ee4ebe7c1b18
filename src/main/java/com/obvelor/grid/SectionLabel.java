/*
 * Label whose font is derived in bold.
 */
package com.obvelor.grid;

import java.awt.Color;

import javax.swing.JLabel;

final class SectionLabel extends JLabel
{
    public SectionLabel(final PreferencesPanel panel, final String label) {
        this(panel, label, null);
    }
    
    private SectionLabel(final PreferencesPanel panel, final String label, final Color color) {
        super(label);
        // deriveFont with an int argument sets the style, and 1 is Font.BOLD.
        this.setFont(this.getFont().deriveFont(1));
    }
}
