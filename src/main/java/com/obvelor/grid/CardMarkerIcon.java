package com.obvelor.grid;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;

import javax.swing.ImageIcon;

import com.obvelor.product.Resources;

/**
 * A custom extension that draws the deck's icon with a small flag
 * in the deck's color, a folder flag and, for the root, a pointer.
 */
public final class CardMarkerIcon extends ImageIcon {
    /** This is whether we should highlight this icon */
    private boolean highlighted = false;

    /** This is the deck for which this icon was requested */
    private DeckNode card;

    /** An icon fragment containing a partially-filled-in flag */
    private static ImageIcon flagFragment = Resources.get("FLAG_FRAGMENT");

    /** A small pointer icon */
    private static ImageIcon pointerIcon = Resources.get("POINTER_SMALL");

    /**
     * Our constructor.
     * @param card the {@link DeckNode} for this icon
     * @param highlighted determines whether we should use the foreground instead of the deck's color
     */
    public CardMarkerIcon(DeckNode card, boolean highlighted) {
        super();
        // A null card or card icon throws here, before any field is set. The image is taken once,
        // while color, folder and root are read on every paint.
        this.setImage(card.getIcon().getImage());
        this.card = card;
        this.highlighted = highlighted;
    }

    /**
     * The method we need to override in order to paint the flags
     * over the icon.
     * @param c the {@link Component} to use as an imageobserver
     * @param g the current {@link Graphics} object
     * @param x the widget x-coord
     * @param y the widget y-coord
     */
    @Override
    public final void paintIcon(Component c, Graphics g, int x, int y) {
        // The deck image goes first, and the overlays paint over it.
        super.paintIcon(c, g, x, y);
        //	Paint the color first but save the graphics object's color
        Color savedColor = g.getColor();
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Color color = this.card.getColor();
        if (highlighted) {
            color = card.getForeground();
        }
        // When highlighted, the foreground replaces the deck color. A null or white color draws no
        // flag.
        if (color != null && (color.getRGB() != Color.white.getRGB())) {
            g.setColor(color);
            // This flag sits 2 pixels higher than the one in CardFlagIcon. It is filled first and
            // then outlined.
            g.fillPolygon(new Polygon(new int[] {x + 2, x + 10, x + 14, x + 14, x + 8, x + 7},
                    new int[] {y + 5, y + 1, y + 3, y + 5, y + 11, y + 11}, 6));
            g.drawPolygon(new Polygon(new int[] {x + 2, x + 10, x + 14, x + 14, x + 8, x + 7},
                    new int[] {y + 5, y + 1, y + 3, y + 4, y + 10, y + 10}, 6));
        }
        //	Draw in a small flag
        if (this.card.isFolder()) {
            // The fragment goes at (2, 0), and the triangle at y+1 to y+4 is tinted over it.
            // getFolder() must be non-null whenever isFolder() is true.
            g.drawImage(flagFragment.getImage(), x + 2, y, super.getImageObserver());
            if (this.card.getFolder().getColor() != null
                    && (this.card.getFolder().getColor().getRGB() != Color.white.getRGB())) {
                g.setColor(this.card.getFolder().getColor());
                g.fillPolygon(new Polygon(new int[] {x + 4, x + 8, x + 5}, new int[] {y + 1, y + 1, y + 4}, 3));
                g.drawPolygon(new Polygon(new int[] {x + 4, x + 8, x + 5}, new int[] {y + 1, y + 1, y + 4}, 3));
            }
        }
        // The hint and color are reset before the pointer is drawn, and drawImage does not use the
        // color.
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        g.setColor(savedColor);
        //	Draw the pointer at the lower left
        if (card.isRoot()) {
            // The root pointer is drawn at (0, 8), on top of everything else.
            g.drawImage(pointerIcon.getImage(), x, y + 8, super.getImageObserver());
        }
    }

}
