/*
 * Radio button styled like OptionCheckBox: OptionsPage.MARGIN margin, left alignment, and a 200 by
 * 20 preferred size when BuildInfo.macOsModern is set.
 */
package com.obvelor.grid;

import java.awt.Dimension;

import javax.swing.JRadioButton;

import com.obvelor.product.BuildInfo;

final class OptionRadioButton extends JRadioButton
{
    public OptionRadioButton(final PreferencesPanel panel, final String label) {
        super(label);
        this.setMargin(OptionsPage.MARGIN);
        this.setAlignmentX(0.0f);
        if (BuildInfo.macOsModern) {
            this.setPreferredSize(new Dimension(200, 20));
        }
    }
}
