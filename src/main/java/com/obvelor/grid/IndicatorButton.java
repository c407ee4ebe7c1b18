/*
 * Bold 11-point transparent button using ActionButton's margin; paint adds an indicator bar over
 * the normal drawing while indicatorVisible is true.
 */
package com.obvelor.grid;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JButton;

/**
 * Button that can draw a green bar along its bottom edge.
 */
public final class IndicatorButton extends JButton {
    
    /**
     * Package code sets this directly; assigning it does not repaint the button.
     */
    boolean indicatorVisible = false;

    private Color indicatorColor = new Color(0x33, 0xcc, 0x00);

    public IndicatorButton()
    {
        super();

        setMargin(ActionButton.margin);
        setFont(getFont().deriveFont(Font.BOLD, 11));

        setOpaque(false);
    }

    @Override
    public final void paint(Graphics g) 
    {
        super.paint(g);

        if (indicatorVisible) 
        {

            Graphics2D g2 = (Graphics2D) g;
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

            g2.setColor(indicatorColor);
            // The bar is 2 px tall and inset 6 px from the left, right and bottom: an 80x24 button
            // gets it at x 6 to 74, y 18.
            g2.fillRect(6, this.getSize().height - 6, this.getSize().width - 12, 2);

            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        }
    }
}
