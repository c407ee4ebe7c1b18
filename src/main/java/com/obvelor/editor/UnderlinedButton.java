/*
 * A bold, transparent button that can draw a green bar under its text when its underlined flag is
 * set.
 */
package com.obvelor.editor;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JButton;

public final class UnderlinedButton extends JButton
{
	 /**
	  * The flag is read only while painting, so setting it takes effect at the next repaint.
	  */
	 boolean underlined;
	 private Color underlineColor;
	
	/**
	 * Constructs the object
	 */
	public UnderlinedButton()
	{
		super();
		underlined = false;
		underlineColor = new Color(51, 204, 0);
		setMargin(MarginIconButton.MARGIN_INSETS);
		setFont(getFont().deriveFont(Font.BOLD, 11f));
		setOpaque(false);
	}
	
	
	/**
	 * Paints the button and, when set, an underline below its text.
	 */
	public final void paint(Graphics g)
	{
		// The bar is drawn after the normal paint, so it sits on top of the button.
		super.paint(g);
		
		if (underlined)
		{
			Graphics2D g2 = (Graphics2D)g;
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setColor(underlineColor);
			// The bar is inset 6 pixels from each side and from the bottom, and is 2 pixels tall.
			// A 100 x 30 button gets a bar at (6, 24) that is 88 pixels wide.
			g2.fillRect(6, getSize().height - 6, getSize().width - 12, 2);
			// Antialiasing is switched off again after drawing the bar.
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
		}
	}

}
