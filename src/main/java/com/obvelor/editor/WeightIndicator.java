/*
 * Paints a fixed 14 by 22 panel: a background fill, the weight icon scaled into the right 8
 * pixels, and over it a red bar whose height grows with level.
 */
package com.obvelor.editor;

import com.obvelor.product.IconLoader;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Draws the weight icon with a red bar whose height follows the level.
 */
public final class WeightIndicator extends JPanel {

  private ImageIcon     weightIcon;
  int                   level;
  private int           barHeight = -1;
  private Color         barColor;

  public WeightIndicator() {
    weightIcon = IconLoader.getIcon("BTN_WEIGHT_BW");
    barColor = new Color(204, 0, 0);
    Dimension d = new Dimension(14, 22);
    setPreferredSize(d);
    setMaximumSize(d);
    setMinimumSize(d);
  }

  @Override
  public final void paint(Graphics g) {
    g.setColor(this.getBackground());
    g.fillRect(0, 0, this.getWidth(), this.getHeight());
    g.drawImage(weightIcon.getImage(), 6, 0, 8, 22, this);
    g.setColor(barColor);
    if (level == 1) {
      g.fillRect(8, 19, 4, 1);
    }
    else if (level > 1) {
      // Each level above 1 adds 2 pixels, rising from y=20: level 3 gives height 4 covering rows
      // 16 to 19. Level 1 draws a 1-pixel bar at row 19, and levels 0 or below draw none.
      barHeight = (level - 1) << 1;
      g.fillRect(8, 20 - barHeight, 4, barHeight);
    }
  }

}
