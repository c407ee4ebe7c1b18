package com.obvelor.editor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.ImageIcon;

/**
 * <p>An icon whose image is drawn over a rectangle or oval filled with a color.</p>
 */
public final class ColorIcon extends ImageIcon {
	private Color fillColor;
	/**
	 * 0 gives a rectangular fill; any other value gives an oval.
	 */
	private int shapeType;
	/**
	 * A fill color equal to white is skipped, so white means no fill.
	 */
	private int transparentRgb;

	/**
	 * <p>Creates a new ColorIcon instance with a rectangular fill.</p>
	 * 
	 * @param primary  contains the icon image, or null
	 * @param fillColor  indicates the fill color
	 */
	public ColorIcon(ImageIcon primary, Color fillColor) {
		this(primary, fillColor, 0);
	}

	public ColorIcon(ImageIcon primary, Color fillColor, int shapeType) {
		this.shapeType = 0;
		this.transparentRgb = Color.WHITE.getRGB();
		if (primary != null) {
			// With no primary image, only the fill is painted.
			this.setImage(primary.getImage());
		}

		this.fillColor = fillColor;
		this.shapeType = shapeType;
	}

	/**
	 * <p>Paints the icon for a Swing component, ignoring the Component argument.</p>
	 * 
	 * @param source is the widget for which this icon is being painted.
	 * @param graphics draws the icon.
	 */
	@Override
	public final void paintIcon(Component source, Graphics graphics, int x, int y) {
		// The caller's color is restored at the end so later painting is not affected.
		Color oldColor = graphics.getColor();
		if (this.fillColor != null && this.fillColor.getRGB() != this.transparentRgb) {
			graphics.setColor(this.fillColor);
			if (this.shapeType == 0) {
				graphics.fillRect(x, y, this.getIconWidth(), this.getIconHeight());
			}
			else {
				Graphics2D graphics2d = (Graphics2D) graphics;
				graphics2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				// The oval is one pixel smaller than the icon so the antialiased edge stays within
				// its bounds.
				graphics.fillOval(x, y, this.getIconWidth() - 1, this.getIconHeight() - 1);
				// The hint is set to off, not back to whatever value it had before.
				graphics2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
			}
		}

		if (this.getImage() != null) {
			// The image is drawn after the fill so it sits on top of it.
			graphics.drawImage(this.getImage(), x, y, super.getImageObserver());
		}

		graphics.setColor(oldColor);
	}
}
