/*
 * A button that shows only the given icon, with the given text as its tooltip.
 */
package com.obvelor.editor;

import javax.swing.ImageIcon;
import javax.swing.JButton;

public class TooltipIconButton extends JButton
{

    public TooltipIconButton(ImageIcon icon, String tip)
    {
        super(icon);
        setToolTipText(tip);
    }
}
