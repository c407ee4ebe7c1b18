/*
 * Left-aligned check box for the preferences page. It uses OptionsPage.MARGIN as its margin and
 * gets a 200 by 20 preferred size when BuildInfo.macOsModern is set.
 */
package com.obvelor.grid;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JCheckBox;

import com.obvelor.product.BuildInfo;

final class OptionCheckBox extends JCheckBox
{
    public OptionCheckBox(final PreferencesPanel panel, final String label) {
        this(panel, label, OptionsPage.MARGIN);
    }
    
    private OptionCheckBox(final PreferencesPanel panel, final String label, final Insets margins) {
        super(label);
        this.setMargin(margins);
        // Alignment 0 lines the box's left edge up with the other items in a BoxLayout column.
        this.setAlignmentX(0.0f);
        if (BuildInfo.macOsModern) {
            this.setPreferredSize(new Dimension(200, 20));
        }
    }
}
