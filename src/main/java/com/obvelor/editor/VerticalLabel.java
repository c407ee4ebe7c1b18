/*
 * A JLabel that paints its text rotated a quarter turn counterclockwise, so it reads from bottom
 * to top. getPreferredSize swaps the width and height a horizontal label would need. paint places
 * the text origin in the rotated frame using the horizontal and vertical alignment, applies the
 * rotation and draws the string itself.
 */
package com.obvelor.editor;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.geom.AffineTransform;

import javax.swing.JLabel;

public class VerticalLabel extends JLabel {
   public VerticalLabel() {}

   public VerticalLabel(String text) {
      this(text, 0);
   }

   /**
    * The text constructor creates the label with horizontal alignment 0, which is
    * SwingConstants.CENTER.
    */
   private VerticalLabel(String text, int align) {
      super(text, 0);
   }

   @Override
   public Dimension getPreferredSize() {
      Insets insets = this.getInsets();
      FontMetrics fontmetrics = this.getFontMetrics(this.getFont());
      int fm_width = fontmetrics.stringWidth(this.getText());
      int fm_drop = fontmetrics.getDescent();
      int fm_raise = fontmetrics.getAscent();
      // The width is the line height plus the top and bottom insets, and the height is the string
      // width plus the left and right insets. For example, ascent 12, descent 3, zero insets and a
      // 60-pixel string give 15 by 60.
      return new Dimension(insets.top + fm_raise + fm_drop + insets.bottom,
            insets.right + fm_width + insets.left);
   }

   @Override
   public void paint(Graphics graphics) {
      // Painting works on a copy of the Graphics, disposed at the end, so the rotation does not
      // affect later painting.
      Graphics2D graphics2d = (Graphics2D)graphics.create();
      String text = this.getText();
      Dimension dimension = this.getSize();
      Insets insets = this.getInsets();
      FontMetrics fontMetrics = graphics2d.getFontMetrics(this.getFont());
      int fm_width = fontMetrics.stringWidth(text);
      int i = insets.right;
      // The text runs along the component height. Alignment 0 (CENTER) centres it, so a height of
      // 100 with a 60-pixel string gives 20, then 19 after the decrement below. Value 1 puts it at
      // the far end, and anything else starts at insets.right.
      switch(this.getHorizontalAlignment()) {
      case 0:
         i = (dimension.height - fm_width + insets.right - insets.left) / 2;
         break;
      case 1:
         i = dimension.height - fm_width - insets.left;
         break;
      }
      int fm_drop = fontMetrics.getDescent();
      int fm_raise = fontMetrics.getAscent();
      // j is the baseline across the component width, by default top inset plus ascent. Value 0
      // centres it, so width 15, ascent 12 and descent 3 give 12; value 4 puts the descent against
      // the bottom inset.
      int j = insets.top + fm_raise;
      switch(this.getVerticalAlignment()) {
      case 0:
         j = (dimension.width + fm_raise - fm_drop + insets.top - insets.bottom)
               / 2;
         break;
      case 4:
         j = dimension.width - fm_drop - insets.bottom;
         break;
      }
      // Maps rotated (x, y) to screen (y, height - 1 - x), so text drawn along +x rises from the
      // bottom edge.
      graphics2d.transform(new AffineTransform(0.0F, -1.0F, 1.0F, 0.0F, 0.0F,
            dimension.height - 1));
      graphics2d.setPaintMode();
      if(this.isOpaque() && this.getBackground() != null) {
         graphics2d.setColor(this.getBackground());
         // The fill uses rotated coordinates, so its width is the component height and its height
         // is the component width.
         graphics2d.fillRect(-1, 0, dimension.height, dimension.width);
      }
      graphics2d.setFont(this.getFont());
      graphics2d.setColor(this.getForeground());
      --i;
      graphics2d.drawString(text, i, j);
      graphics2d.dispose();
   }
}
