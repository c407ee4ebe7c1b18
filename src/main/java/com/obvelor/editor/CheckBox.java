/*
 * Check box for preference panels: it takes the settings dialog's tab insets as its margin, aligns
 * left, and in compact mode gets a fixed preferred size.
 */
package com.obvelor.editor;

import com.obvelor.product.ProductFlags;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JCheckBox;

final class CheckBox extends JCheckBox {
    public CheckBox(PreferencesPanel panel, String text) {
        this(panel, text, SettingsDialog.TAB_INSETS);
    }

    private CheckBox(PreferencesPanel panel, String text, Insets insets) {
        super(text);
        this.setMargin(insets);
        // An alignment of 0.0 puts the box at the left edge when it is stacked with other
        // left-aligned components in a vertical BoxLayout.
        this.setAlignmentX(0.0F);
        if(ProductFlags.compact) {
            // In compact mode the preferred size is pinned to 200 by 20 pixels, whatever the label
            // length.
            this.setPreferredSize(new Dimension(200, 20));
        }

    }
}
