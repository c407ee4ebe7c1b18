/*
 * Icon that draws an item's own image and, on every paint, overlays markers taken from the item's
 * state: a colored flag shape, a flag image with a small colored tip when the item has content,
 * and a pointer image when it is locked.
 */
package com.obvelor.editor;

import com.obvelor.product.IconLoader;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;

import javax.swing.ImageIcon;

public final class FlagIcon extends ImageIcon
{
	private TreeItem item;
	/**
	 * Shared images loaded once for all instances.
	 */
	private static ImageIcon flagImage = IconLoader.getIcon("FLAG_FRAGMENT");
	private static ImageIcon pointerImage = IconLoader.getIcon("POINTER_SMALL");
	private boolean highlighted = false;

	public FlagIcon(TreeItem item, boolean highlighted)
	{
		super.setImage(item.getIcon().getImage());
		this.item = item;
		this.highlighted = highlighted;
	}

	@Override
	public final void paintIcon(Component component, Graphics g, int x, int y)
	{
		super.paintIcon(component, g, x, y);
		Color restoreC = g.getColor();
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// Highlighted icons use the item's background color instead of its foreground.
		Color color = this.item.getForeground();
		if (this.highlighted)
			color = this.item.getBackground();
		// Null or white colors skip the shape; comparing getRGB matches any Color with white's
		// value and full opacity.
		if (color != null && color.getRGB() != Color.white.getRGB())
		{
			g.setColor(color);
			g.fillPolygon(new Polygon(new int[] { x + 2, x + 10, x + 14, x + 14, x + 8, x + 7 }, new int[] { y + 5,
					y + 1, y + 3, y + 5, y + 11, y + 11 }, 6));
			g.drawPolygon(new Polygon(new int[] { x + 2, x + 10, x + 14, x + 14, x + 8, x + 7 }, new int[] { y + 5,
					y + 1, y + 3, y + 4, y + 10, y + 10 }, 6));
		}
		if (this.item.hasContent())
		{
			g.drawImage(flagImage.getImage(), x + 2, y, super.getImageObserver());
			// The tip triangle uses the previous item's foreground, under the same null and white
			// rule.
			if (this.item.getPrevious().getForeground() != null
					&& this.item.getPrevious().getForeground().getRGB() != Color.white.getRGB())
			{
				g.setColor(this.item.getPrevious().getForeground());
				g.fillPolygon(new Polygon(new int[] { x + 4, x + 8, x + 5 }, new int[] { y + 1, y + 1, y + 4 }, 3));
				g.drawPolygon(new Polygon(new int[] { x + 4, x + 8, x + 5 }, new int[] { y + 1, y + 1, y + 4 }, 3));
			}
		}
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
		// Puts back the color saved on entry so the caller's Graphics keeps its color;
		// antialiasing is left off from here on.
		g.setColor(restoreC);
		if (this.item.isLocked())
			g.drawImage(pointerImage.getImage(), x, y + 8, super.getImageObserver());
	}
}
