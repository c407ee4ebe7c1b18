/*
 * Icon toggle button with a tooltip, no focus ring and a fixed 32 by 29 preferred size. It starts
 * in the selected state given to the constructor.
 */
package com.obvelor.grid;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JToggleButton;

final class IconToggleButton extends JToggleButton
{
    public IconToggleButton(final PreferencesPanel panel, final ImageIcon icon, final String toolTip, final boolean isSelected) {
        super(icon, isSelected);
        this.setToolTipText(toolTip);
        this.setFocusPainted(false);
        this.setPreferredSize(new Dimension(32, 29));
    }
}
