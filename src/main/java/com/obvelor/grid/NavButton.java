/*
 * Navigation toggle that shows its text centred under its icon. It has no margin or focus ring,
 * uses a 10-point font and takes a fixed size from ProjectPanel.BUTTON_SIZE.
 */
package com.obvelor.grid;

import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JToggleButton;

final class NavButton extends JToggleButton
{
    /**
     * The same SelectionAction is also registered as a listener, and ProjectPanel rebinds it
     * through this field. It is null for buttons that get separate listeners.
     */
    SelectionAction action;
    
    public NavButton(final ProjectPanel owner, final ImageIcon icon, final String toolTip, final SelectionAction action) {
        super(icon);
        this.action = action;
        this.addActionListener(this.action);
        this.setMargin(new Insets(0, 0, 0, 0));
        // Setting preferred, minimum and maximum to one size stops BoxLayout from stretching the
        // button.
        this.setPreferredSize(ProjectPanel.BUTTON_SIZE);
        this.setMaximumSize(ProjectPanel.BUTTON_SIZE);
        this.setMinimumSize(ProjectPanel.BUTTON_SIZE);
        this.setToolTipText(toolTip);
        this.setFocusPainted(false);
        // 3 is SwingConstants.BOTTOM and 0 is CENTER, which places the text centred below the
        // icon.
        this.setVerticalTextPosition(3);
        this.setHorizontalTextPosition(0);
        this.setIconTextGap(1);
        this.setFont(this.getFont().deriveFont(10.0f));
    }
}
