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
public final class CardFlagIcon extends ImageIcon {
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
    public CardFlagIcon(DeckNode card, boolean highlighted) {
        super();
        this.card = card;
        this.highlighted = highlighted;
        //	Start from the deck's own icon
        this.setImage(this.card.getIcon().getImage());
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
        // The deck image goes first, and every overlay below paints over it.
        super.paintIcon(c, g, x, y);
        //	Paint the color first but save the graphics object's color
        Color savedColor = g.getColor();
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // When highlighted, the foreground replaces the deck color. A null or white color draws no
        // flag.
        Color color = this.card.getColor();
        if (highlighted) {
            color = card.getForeground();
        }
        if (color != null && (color.getRGB() != Color.white.getRGB())) {
            g.setColor(color);
            // The same six points are outlined and then filled, staying within x+2 to x+14 and y+3
            // to y+12.
            g.drawPolygon(new Polygon(new int[] {x + 2, x + 10, x + 14, x + 14, x + 8, x + 7},
                    new int[] {y + 7, y + 3, y + 5, y + 6, y + 12, y + 12}, 6));
            g.fillPolygon(new Polygon(new int[] {x + 2, x + 10, x + 14, x + 14, x + 8, x + 7},
                    new int[] {y + 7, y + 3, y + 5, y + 6, y + 12, y + 12}, 6));
        }
        //	Folder flag, tinted with the folder's color
        if (this.card.isFolder()) {
            // The fragment goes at (2, 2), and the tinted triangle is drawn over it. getFolder()
            // must be non-null whenever isFolder() is true.
            g.drawImage(flagFragment.getImage(), x + 2, y + 2, super.getImageObserver());
            if (this.card.getFolder().getColor() != null
                    && (this.card.getFolder().getColor().getRGB() != Color.white.getRGB())) {
                g.setColor(this.card.getFolder().getColor());
                g.fillPolygon(new Polygon(new int[] {x + 4, x + 8, x + 5}, new int[] {y + 3, y + 3, y + 6}, 3));
                g.drawPolygon(new Polygon(new int[] {x + 4, x + 8, x + 5}, new int[] {y + 3, y + 3, y + 6}, 3));
            }
        }
        //	Draw the pointer at the lower left
        if (this.card.isRoot()) {
            // The root pointer is drawn last, at (0, 8), so it covers the flags.
            g.drawImage(pointerIcon.getImage(), x, y + 8, super.getImageObserver());
        }
        // Antialiasing is left off afterwards, whatever it was before.
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        g.setColor(savedColor);
    }

}
