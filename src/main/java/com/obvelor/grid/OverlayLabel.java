package com.obvelor.grid;

import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * A panel that draws a row or column label of a grid.
 */
final class OverlayLabel extends JPanel {

	/**
	 * Flag indicating that this label has been enabled.
	 */
	boolean active = false;

	/**
	 * The text that should be drawn in this label.
	 */
	private String text = null;

	/**
	 * The position at which to draw the label, either 0 (centered at the
	 * bottom) or 1 (right aligned).
	 */
	private int alignment = 0;

	/**
	 * The font to use for drawing labels.
	 */
	Font font = getFont().deriveFont(9f);

	/**
	 * The parent renderer that shares the color settings.
	 */
	private CellRenderer owner;

	/**
	 * Creates a new overlay bound to the parent renderer.
	 * 
	 * @param parent
	 *            the owner of this overlay
	 */
	public OverlayLabel(CellRenderer parent) {
		this.owner = parent;
	}

	/**
	 * Enables the overlay with the given text.
	 * 
	 * @param text
	 *            the text to display in the overlay
	 * @param alignment
	 *            either 0 (centered at the bottom) or 1 (right aligned)
	 */
	public final void showText(String text, int alignment) {
		// text must be non-null whenever active is set, because painting reads its length.
		this.active = true;
		this.text = text;
		this.alignment = alignment;
	}

	/**
	 * Draws the overlay label.
	 * 
	 * @param g
	 *            the drawing context
	 */
	@Override
	public final void paintChildren(Graphics g) {
		// Drawing in paintChildren runs after the panel's own background fill, so the text lands
		// on top of the opaque selection color.
		if (active) {
			// The color is read from the owner at paint time, so setSelectedBackground applies
			// without rebuilding the overlay.
			g.setColor(owner.selectedBackground);
			g.setFont(this.font);
			if (alignment == 0) {
				// Centering assumes 6 pixels per character. A two-letter label in a 40-pixel cell
				// starts at 20 - 6 = 14.
				int x = (this.getWidth() / 2) - ((text.length() / 2) * 6);
				g.drawString(this.text, x, this.getHeight() - 1);
			} else {
				// Measures the real string width and leaves a 2-pixel gap at the right edge. The
				// baseline sits 4 pixels below the middle.
				int x = this.getWidth()
						- (this.getFontMetrics(this.font).stringWidth(text) + 2);
				g.drawString(this.text, x, (this.getHeight() / 2) + 4);
			}
		}
	}
}
