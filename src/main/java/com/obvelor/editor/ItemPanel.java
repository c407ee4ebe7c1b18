/*
 * Paints one card-like swatch whose insets, gaps and sizes all come from the SwatchCellRenderer's
 * render mode. Callers set the package-visible fields; paintChildren then draws layers in order:
 * highlight, card body, ruled lines for an unset fill, child components, then count, flag, tag
 * strip, side dots and badge. The badge pass anchors to labelX, which the tag pass computes
 * earlier in the same paint.
 */
package com.obvelor.editor;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.util.Iterator;

import javax.swing.JPanel;

import com.obvelor.snc.reference.Flags;
import com.obvelor.snc.reference.Link;
import com.obvelor.ui.util.ColorUtils;

final class ItemPanel extends JPanel {
    boolean selected = false;
    boolean flagged = false;
    boolean highlighted = false;
    boolean starred = false;
    Color fillColor = null;
    private Color accentColor = Flags.redColor;
    TreeItem primaryItem = null;
    TreeItem secondaryItem = null;
    /**
     * Pixel height of the level bar in the badge pass; 0 or less draws no bar and 10 fills the
     * whole bar height.
     */
    int badgeLevel = 0;
    int count;
    String badgeText = null;
    private int rowSpacing = 9;
    /**
     * Per-paint iteration state for the tag and dot passes, kept in fields but assigned in
     * paintChildren before each read.
     */
    private Iterator iterator;
    private int labelX = 0;
    private int index = 0;
    private int tagX = 0;
    private int dotIndex = 0;
    private int dotY = 0;
    private int dotPosY = 0;
    private SwatchCellRenderer theme;


    public ItemPanel(SwatchCellRenderer renderer, LayoutManager manager) {
        super(manager);
        theme = renderer;
    }

    public final void setAccentColor(Color color) {
        if (isDefaultColor(color)) {
            accentColor = Flags.redColor;
            return;
        }

        accentColor = color;
    }

    // null and white both count as "no color set"
    private static boolean isDefaultColor(Color color) {
        if (color == null || color.getRGB() == Color.white.getRGB())
            return true;

        return false;
    }

    /**
     * Draws around super.paintChildren, so the body and lines lie under the child components and
     * the count, flag, tags, dots and badge lie over them.
     */
    @Override
    public final void paintChildren(Graphics v) {
        Graphics2D g2d = (Graphics2D) v;
        Insets insets;
        if (selected) {
            insets = theme.getRenderMode().marginInsets;
        } else {
            insets = theme.getRenderMode().contentInsets;
        }

        int x = insets.left;
        int y = insets.top;
        int w = getWidth() - (insets.left + insets.right);
        int h = getHeight() - (insets.top + insets.bottom);
        // Ruled lines run from one pixel inside the left inset to three short of the right; startY
        // puts the first below the active component's height plus five pixels and topGap.
        int startX = x + 1;
        int endX = x + w - 3;
        int startY = y + theme.activeComponent.getHeight() + 3 + 2 + theme.getRenderMode().topGap;
        int labelY = y - theme.getRenderMode().topGap;

        if (highlighted) {
            g2d.setColor(theme.getSelectionColor());
            g2d.fillRect(x - 3, y - 3, getWidth(), getHeight());
        }

        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // A selected card gets a gray shadow offset by (2, 4), then an eleven-point polygon in the
        // darkened fill, then the fill itself two pixels narrower.
        if (selected) {
            g2d.setColor(java.awt.Color.gray);
            g2d.fillRoundRect(x + 2, y + 4, w, h, 8, 8);
            g2d.setColor(ColorUtils.darken(fillColor));
            int py = getHeight() - 9;
            int[] px = new int[]{10, w + 2, w + 3, w + 4, w, w - 1, w - 2, w / 2, 5, 4, 3};
            int[] py1 = new int[]{y, 7 + y, 8 + y, 9 + y, 3 + py, 4 + py, 5 + py, py + 3, py + 4, py + 3, py + 2};
            g2d.fillPolygon(px, py1, 11);
            g2d.setColor(fillColor);
            g2d.fillRoundRect(x, y, w - 2, h, 8, 8);
        } else {
            g2d.setColor(ColorUtils.darken(fillColor));
            g2d.fillRoundRect(x, y, w, h, 8, 8);
            g2d.setColor(fillColor);
            g2d.fillRoundRect(x, y, w - 1, h - 1, 8, 8);
        }

        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        // Lines appear only when fillColor is null or white: a warnColor line at startY, then,
        // unless highlighted, lightColor lines every rowSpacing pixels while the offset stays
        // under h - startY; with h = 60 and startY = 30 they fall at 39, 48 and 57.
        if (isDefaultColor(fillColor)) {
            int i = 1;
            v.setColor(SwatchCellRenderer.warnColor);
            v.drawLine(startX, startY, endX, startY);

            if (!highlighted) {
                v.setColor(SwatchCellRenderer.lightColor);
                int posY;
                for (; rowSpacing * i < h - startY; v.drawLine(startX, posY, endX, posY)) {
                    posY = rowSpacing * i++ + startY;
                }
            }
        }

        // The clip icon sits at (y + h) / 2 but never lower than 40 pixels above the bottom: y =
        // 5, h = 100 gives 52, while h = 60 gives 25.
        if (selected && Snc.getApp().isEnableDeckDesignation()) {
            int posY = Math.min((y + h) / 2, y + h - 40);
            v.drawImage(SwatchCellRenderer.clipIcon.getImage(), x, posY, SwatchCellRenderer.clipIcon.getImageObserver());
        }

        super.paintChildren(v);
        if (selected && count >= 0) {
            v.setColor(Color.gray);
            v.setFont(SwatchCellRenderer.labelFont);
            // The count is right-aligned by moving six pixels left per extra digit: 7 starts at w
            // - x - 8, 42 at w - x - 14, 150 at w - x - 20.
            int textX = w - x - 8;
            if (count > 9) textX -= 6;
            if (count > 99) textX -= 6;
            v.drawString(String.valueOf(count), textX, h - 1);
        }

        if (flagged) {
            int flagX = x + w - theme.getRenderMode().columnGap;
            int flagY = labelY;
            v.drawImage(SwatchCellRenderer.flagIcon.getImage(), flagX, flagY, SwatchCellRenderer.flagIcon.getImageObserver());
            int[] px = new int[]{flagX + 2, flagX + 10, flagX + 3};
            int[] py = new int[]{flagY + 2, flagY + 3, flagY + 7};
            v.setColor(accentColor);
            v.fillPolygon(new Polygon(px, py, 3));
            v.drawPolygon(new Polygon(px, py, 3));
        }

        // Tags are textSize by iconSize rectangles spaced textSize + 2 apart, ending columnGap
        // from the right: x = 4, w = 100, getCount() 3, textSize 6 and columnGap 10 give labelX 70
        // and tags at 70, 78 and 86.
        if (primaryItem != null && primaryItem.getCount() > 0) {
            iterator = primaryItem.getEntries().iterator();
            index = 0;
            int offsetX = theme.getRenderMode().textSize + 2;
            labelX = x + w - primaryItem.getCount() * offsetX - theme.getRenderMode().columnGap;
            while (iterator.hasNext()) {
                tagX = labelX + offsetX * index++;
                Color color = ((Link) iterator.next()).touch().getForeground();
                // When the theme has a background color, an entry color that is null or differs
                // from it by RGB is drawn white instead.
                if (theme.getBackgroundColor() != null && (color == null || theme.getBackgroundColor().getRGB() != color.getRGB())) {
                    color = Color.white;
                }
                v.setColor(color);
                v.fillRect(tagX, labelY, theme.getRenderMode().textSize, theme.getRenderMode().iconSize);
                v.setColor(Color.white);
                v.drawRect(tagX, labelY, theme.getRenderMode().textSize, theme.getRenderMode().iconSize);
            }
        } else {
            labelX = x + w - theme.getRenderMode().columnGap;
        }

        // Only unselected cards show secondaryItem's entries, as circles leftGap wide stacked at
        // leftGap + 2 spacing, indentLevel pixels left of x, the stack starting getCount() ×
        // (leftGap + 2) + 4 above the bottom.
        if (!selected && secondaryItem != null && secondaryItem.getCount() > 0) {
            iterator = secondaryItem.getEntries().iterator();
            dotIndex = 0;
            dotY = y + h - secondaryItem.getCount() * (theme.getRenderMode().leftGap + 2) - 4;
            Graphics2D g2d2;
            (g2d2 = (Graphics2D) v).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            while (iterator.hasNext()) {
                dotPosY = dotY + (theme.getRenderMode().leftGap + 2) * dotIndex++;
                Color color;
                if ((color = ((Link) iterator.next()).touch().getForeground()) == null) {
                    color = Color.white;
                }
                v.setColor(color);
                v.fillOval(x - theme.getRenderMode().indentLevel, dotPosY, theme.getRenderMode().leftGap, theme.getRenderMode().leftGap);
                v.setColor(Color.lightGray);
                v.drawOval(x - theme.getRenderMode().indentLevel, dotPosY, theme.getRenderMode().leftGap, theme.getRenderMode().leftGap);
            }

            g2d2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        }

        int x3 = labelX - 1;
        // Badge text is right-aligned innerGap + 1 pixels left of labelX over a box rowHeight
        // wide, and x3 then moves one pixel past the box for the level bar.
        if (badgeText != null) {
            g2d.setFont(SwatchCellRenderer.labelFont);
            int textX = labelX - theme.labelMetrics.stringWidth(badgeText) - theme.getRenderMode().innerGap - 1;
            x3 = labelX - theme.getRenderMode().rowHeight - 1;
            int textY = labelY + (theme.getRenderMode().iconGap - theme.getRenderMode().innerGap);
            g2d.setColor(StopwatchPanel.BACKGROUND_COLOR);
            g2d.fillRect(x3, labelY, theme.getRenderMode().rowHeight, theme.getRenderMode().iconGap + 1);
            g2d.setColor(Color.darkGray);
            g2d.drawString(badgeText, textX, textY);
            --x3;
        }

        // A white five-pixel strip holds a three-pixel errorColor bar; other levels rise
        // badgeLevel pixels from the bottom, so with iconGap 10 level 4 spans labelY + 7 to labelY
        // + 11.
        if (badgeLevel > 0) {
            g2d.setColor(Color.white);
            g2d.fillRect(x3 - 5, labelY, 5, theme.getRenderMode().iconGap + 1);
            g2d.setColor(SwatchCellRenderer.errorColor);
            if (badgeLevel == 10) {
                g2d.fillRect(x3 - 4, labelY, 3, theme.getRenderMode().iconGap + 1);
            } else {
                g2d.fillRect(x3 - 4, labelY + theme.getRenderMode().iconGap + 1 - badgeLevel, 3, badgeLevel);
            }
        }

        if (starred) {
            v.drawImage(SwatchCellRenderer.pointerIcon.getImage(), x, y + h - 15, SwatchCellRenderer.pointerIcon.getImageObserver());
        }
    }
}
