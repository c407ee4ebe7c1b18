package com.obvelor.grid;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * A small rectangular swatch showing a color.
 */
final class ColorSwatch extends JPanel {
    /** The color */
    Color color;

    /** The icon */
    ImageIcon icon = null;

    /** Whether a white border is drawn around the color */
    boolean bordered = false;

    /**
     * Our constructor.
     * @param parent the {@link ColorPalettePanel} invoking this swatch panel
     * @param dimen ignored; the swatch is always 21 by 21 pixels
     */
    public ColorSwatch(ColorPalettePanel parent, int dimen) {
        super();
        // With a fixed size of 21 by 21, the bordered fill covers 17 by 17 (21 - 4).
        super.setPreferredSize(new Dimension(21, 21));
    }

    /**
     * Fills the widget with the color (inset 2 pixels inside a white
     * border when bordered) and then draws the icon at (2, 2) on top.
     * @param g the requesting {@link Graphics} context
     */
    @Override
    public final void paint(Graphics g) {
        // super.paint is not called, so the panel background and children are never painted. When
        // both color and icon are null, nothing is drawn.
        if (color != null) {
            if (bordered) {
                g.setColor(Color.white);
                g.drawRect(0, 0, this.getWidth() - 1, this.getHeight() - 1);
                g.setColor(color);
                // The fill starts at 2, so one pixel between the outline and the color stays
                // unpainted.
                g.fillRect(2, 2, this.getWidth() - 4, this.getHeight() - 4);
            } else {
                g.setColor(color);
                g.fillRect(0, 0, this.getWidth(), this.getHeight());
            }
        }
        if (icon != null) {
            // The icon is drawn after the fill so it stays on top. The (2, 2) offset applies in
            // both modes.
            g.drawImage(icon.getImage(), 2, 2, icon.getImageObserver());
        }
    }
}
