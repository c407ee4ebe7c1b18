package com.obvelor.grid;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.ImageIcon;

/**
 * A custom {@link ImageIcon}-derived class capable of painting a color as a background
 * and then painting the image icon, if present, on top.
 */
public final class ColorIcon extends ImageIcon {
    /** This is the color one should paint the given icon on */
    private Color color;

    /** Shape 0 is a square, otherwise a circle */
    private int shape = 0;

    /** And we'll ignore the color 'white' */
    private int ignoredColor = Color.WHITE.getRGB();

    /**
     * Our constructor.
     * @param icon the {@link ImageIcon} for this instance
     * @param color the background {@link Color}
     */
    public ColorIcon(ImageIcon icon, Color color) {
        // Shape 0 gives the rectangular background.
        this(icon, color, 0);
    }

    /**
     * Our constructor.
     * @param icon the {@link ImageIcon} for this instance
     * @param color the background {@link Color}
     * @param shape the shape type (0=rectangle,!=0=ellipse)
     */
    public ColorIcon(ImageIcon icon, Color color, int shape) {
        super();
        // Without an image the icon keeps the size of -1 it got from ImageIcon(). The fill in
        // paintIcon then covers nothing.
        if (icon != null) {
            this.setImage(icon.getImage());
        }
        this.color = color;
        this.shape = shape;
    }

    /**
     * The method we need to override in order to paint the color
     * behind the icon.
     * @param c the {@link Component} to use as an imageobserver
     * @param g the current {@link Graphics} object
     * @param x the widget x-coord
     * @param y the widget y-coord
     */
    @Override
    public final void paintIcon(Component c, Graphics g, int x, int y) {
        //	Paint the color first but save the graphics object's color
        Color savedColor = g.getColor();
        // Opaque white counts as no color. The fill is skipped and the area underneath shows
        // through. The comparison includes alpha.
        if (color != null && (color.getRGB() != ignoredColor)) {
            g.setColor(color);
            if (shape == 0) {
                g.fillRect(x, y, this.getIconWidth(), this.getIconHeight());
            } else {
                // This cast expects a Graphics2D context, as Swing paint calls supply.
                Graphics2D g2 = (Graphics2D) g;
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                // The oval is one pixel smaller so its antialiased edge stays within the icon's
                // width and height.
                g.fillOval(x, y, this.getIconWidth() - 1, this.getIconHeight() - 1);
                // Antialiasing is left off after the call, whatever it was before.
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
            }
        }
        //	If an icon is present, paint it too
        if (this.getImage() != null) {
            // The image is drawn after the color so it sits on top of the fill.
            g.drawImage(this.getImage(), x, y, super.getImageObserver());
        }
        // The caller's color is restored so later painting on g is unchanged.
        g.setColor(savedColor);
    }
}
