/*
 * A tabbed pane with its tabs along the left edge that, while the first tab is selected, paints
 * verticalTitle rotated upward along its left side. The constructor picks a look from
 * ProductFlags. When enabled, it installs a TabbedPaneStyle tied to the given deck panel and uses
 * the list selection background. Otherwise it sets the content border insets default to zero for
 * this pane, then puts the previously read value back through a separate JPanel. Callers set
 * verticalTitle directly; it is read on every paint.
 */
package com.obvelor.editor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.geom.AffineTransform;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import com.obvelor.product.ProductFlags;
import com.obvelor.ui.util.UiUtil;

final class DeckTabbedPane extends JTabbedPane
{

    String verticalTitle = "";

    public DeckTabbedPane(DeckBrowserPanel deck)
    {
        // 2 is SwingConstants.LEFT, so the tabs are placed on the left.
        super(2);
        if(ProductFlags.isEnabled()) {
            setUI(new TabbedPaneStyle(deck));
            setBackground((Color)UiUtil.getDefault("List.selectionBackground"));
        } else {
            Insets newInsets = (Insets)UiUtil.getDefault("TabbedPane.contentBorderInsets");
            UiUtil.putDefaultAndRefresh(this, "TabbedPane.contentBorderInsets", new Insets(0, 0, 0, 0));
            if(newInsets != null)
                UiUtil.putDefaultAndRefresh(new JPanel(), "TabbedPane.contentBorderInsets", newInsets);
        }
    }

    // draws the title rotated along the tab strip of the first tab
    @Override
    public final void paint(Graphics graphics)
    {
        super.paint(graphics);
        if(getSelectedIndex() == 0) {
            // A copy of the graphics is taken so the rotation below does not carry over to later
            // painting; it is disposed afterwards.
            Graphics2D g2d = (Graphics2D)graphics.create();
            String title = verticalTitle;
            Dimension size = getSize();
            Insets insets = getInsets();
            FontMetrics fontMetrics = g2d.getFontMetrics(getFont());
            int flipped_w;
            // This is the text's start offset along the height, with 200 pixels reserved. For
            // example, a height of 600, a text width of 100 and zero insets give (600 - 100 - 200)
            // / 2 = 150. If the result is zero or less, nothing is drawn.
            if((flipped_w = (size.height - fontMetrics.stringWidth(title) + insets.right - (insets.left + 200)) / 2) > 0) {
                int v_y = fontMetrics.getDescent();
                int flipped_ascent = fontMetrics.getAscent();
                // The baseline is placed about half of (ascent + 10 - descent) in from the left
                // edge, adjusted by the top and bottom insets.
                int flipped_y = ((flipped_ascent + 10 - v_y) + insets.top - insets.bottom) / 2;
                // The matrix maps (x, y) to (y, height - 1 - x), turning the text a quarter turn
                // counter-clockwise. It then reads from bottom to top, with its x offset measured
                // up from the bottom edge.
                g2d.transform(new AffineTransform(0F, -1F, 1.0F, 0F, 0F, size.height - 1));
                g2d.setPaintMode();
                g2d.setFont(getFont());
                g2d.setColor(getForeground());
                g2d.drawString(title, flipped_w - 1, flipped_y);
            }
            g2d.dispose();
        }
    }
}
