/*
 * Paints an optional caption after the panel's child components, using the owning renderer's odd
 * colour and a 9-point font. Nothing is drawn until setCaption is called; alignment 0 centres the
 * caption at the bottom edge, and any other value right-aligns it at mid-height.
 */
package com.obvelor.editor;

import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JPanel;

final class CaptionPanel extends JPanel {

    boolean hasCaption;
    private String caption;
    private int alignment;
    Font captionFont;
    private SwatchCellRenderer owner;

    public CaptionPanel(SwatchCellRenderer caller) {
        super();
        this.hasCaption = false;
        this.caption = null;
        this.alignment = 0;
        this.captionFont = this.getFont().deriveFont(9.0f);
		this.owner = caller;
    }

    public final void setCaption(String text, int alignment) {
        this.hasCaption = true;
        this.caption = text;
        this.alignment = alignment;
    }
	
    @Override
    public final void paintChildren(Graphics g) {
        if (this.hasCaption) {
            g.setColor(this.owner.oddColor);
            g.setFont(this.captionFont);
            if (this.alignment == 0) {
                int y;
                // Centring assumes six pixels per character and uses integer division: a
                // 5-character caption in a 100-pixel panel gives 50 - 2*6 = 38.
                int x = this.getWidth() / 2 - this.caption.length() / 2 * 6;
                y = this.getHeight() - 1;
                g.drawString(this.caption, x, y);
            }
            else {
                // Uses the measured text width plus one pixel on each side, which leaves a
                // two-pixel gap at the right edge.
                int x = this.getWidth() - (1 + this.getFontMetrics(this.captionFont).stringWidth(this.caption) + 1);
                int y = this.getHeight() / 2 + 4;
                g.drawString(this.caption, x, y);
            }
        }
    }
}
