/*
 * Paints a tree item's own icon, then overlays marks from the item's state: a filled polygon in
 * its foreground colour, or background when highlighted, a flag fragment when it has content,
 * tinted with the previous item's foreground, and a small pointer when it is locked. The Graphics
 * colour is restored at the end and antialiasing is turned off.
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

public final class ItemFlagIcon extends ImageIcon {

  private boolean           highlighted = false;
  private TreeItem entry;
  
  /**
   * Shared by every instance and loaded once when the class initialises.
   */
  private static ImageIcon flagIcon = IconLoader.getIcon("FLAG_FRAGMENT");
  private static ImageIcon pointerIcon = IconLoader.getIcon("POINTER_SMALL");

  public ItemFlagIcon(TreeItem listItem, boolean highlight) {
    entry = listItem;
    highlighted = highlight;
    this.setImage(entry.getIcon().getImage());
  }
  
  @Override
  public final void paintIcon(Component c, Graphics g, int x, int y) {

    super.paintIcon(c, g, x, y);
    
    Color oldColor = g.getColor();

    Graphics2D g2d = (Graphics2D) g;
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

    Color color = (highlighted) ? entry.getBackground() : entry.getForeground();
    // Null or opaque white draws no polygon, so such items show the plain icon.
    if (color != null && color.getRGB() != Color.white.getRGB()) {
      g.setColor(color);
      // The six points span x+2 to x+14 across and y+3 to y+12 down.
      int[] xPoints = { x + 2, x + 10, x + 14, x + 14, x + 8, x + 7 };
      int[] yPoints = { y + 7, y + 3, y + 5, y + 6, y + 12, y + 12 };
      g.drawPolygon(new Polygon(xPoints, yPoints, 6));
      g.fillPolygon(new Polygon(xPoints, yPoints, 6));
    }

    if (entry.hasContent()) {
      g.drawImage(flagIcon.getImage(), x + 2, y + 2, super.getImageObserver());
      // With content present the previous item is read without a null check, so it must exist.
      TreeItem prev = entry.getPrevious();
      if (prev.getForeground() != null && prev.getForeground().getRGB() != Color.white.getRGB()) {
        g.setColor(entry.getPrevious().getForeground());
        g.fillPolygon(new Polygon(new int[] { x + 4, x + 8, x + 5 }, new int[] { y + 3, y + 3, y + 6 }, 3));
        g.drawPolygon(new Polygon(new int[] { x + 4, x + 8, x + 5 }, new int[] { y + 3, y + 3, y + 6 }, 3));
      }
    }

    if (entry.isLocked()) {
      // The pointer is drawn at the left edge, 8 pixels below the icon's top.
      g.drawImage(pointerIcon.getImage(), x, y + 8, super.getImageObserver());
    }

    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
    g.setColor(oldColor);

  }

}
