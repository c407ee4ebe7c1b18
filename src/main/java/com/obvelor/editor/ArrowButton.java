package com.obvelor.editor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JButton;
import javax.swing.SwingConstants;

/**
 * Scroll button arrows.
 */
public final class ArrowButton extends JButton implements SwingConstants {

    /** The border color. */
    private Color borderColor;
    /** The enabled color. */
    private Color enabledColor;

    /** The style of arrow. */
    private int style;
    /** The inner light color. */
    private Color lightColor;

    /**
     * Creates an arrow button of the given direction with the given colors.
     *
     * @param aStyle the direction of the arrow (NORTH, SOUTH, etc..)
     * @param bColor the background color
     * @param edColor the color of the border and of a disabled arrow
     * @param ddColor the color of an enabled arrow
     * @param lColor the light color used in the shading arrows
     */
    public ArrowButton(final int aStyle, final Color bColor,
                       final Color edColor, final Color ddColor,
                       final Color lColor) {
        // Not opaque, although paint always fills the whole area with the background color.
        setOpaque(false);
        // Clicking does not take focus; isFocusTraversable also returns false.
        setRequestFocusEnabled(false);
        style = aStyle;

        setBackground(bColor);
        borderColor = edColor;
        enabledColor = ddColor;
        lightColor = lColor;
    }

    /**
     * Paint the button.
     * @param gx the Graphics to draw with
     */
    public void paint(final Graphics gx) {
        int w = getSize().width;
        int h = getSize().height;

        final Color originalColor = gx.getColor();
        final boolean isPressed = getModel().isPressed();
        final boolean isEnabled = isEnabled();

        gx.setColor(getBackground());
        gx.fillRect(0, 0, w, h);

        // Pressed shows a rounded outline. Otherwise the left and top edges get the light color
        // and the right and bottom edges the border color.
        if (isPressed) {
            gx.setColor(borderColor);
            gx.drawRoundRect(0, 0, w - 1, h - 1, 4, 4);
        } else {
            switch (style) {
                case NORTH:
                case SOUTH:
                    gx.setColor(lightColor);
                    gx.drawLine(1, 2, 1, h - 3);
                    gx.drawLine(2, 1, w - 4, 1);

                    gx.setColor(borderColor);
                    gx.drawLine(2, h - 1, w - 3, h - 1);
                    gx.drawLine(w - 2, 2, w - 2, h - 2);
                    break;
                // Unlike NORTH and SOUTH, the right edge is drawn at w - 1, and the top light line
                // and bottom border line reach one pixel further.
                case EAST:
                case WEST:
                    gx.setColor(lightColor);
                    gx.drawLine(1, 2, 1, h - 3);
                    gx.drawLine(2, 1, w - 3, 1);

                    gx.setColor(borderColor);
                    gx.drawLine(2, h - 1, w - 2, h - 1);
                    gx.drawLine(w - 1, 2, w - 1, h - 2);
                    break;
                default:
                    break;
            }
        }
        // Buttons under 5 pixels in either dimension get only the background and border, no arrow;
        // this matches getMinimumSize.
        if (h < 5 || w < 5) {
            gx.setColor(originalColor);
            return;
        }
        // Pressed moves the arrow one pixel down and right; it is shifted back before returning.
        if (isPressed) {
            gx.translate(1, 1);
        }

        // Always 4. On the 19x19 preferred size this centers the arrow at x = y = (19 - 4) / 2 =
        // 7.
        int size = Math.max(4, 2);
        int x = (w - size) / 2;
        int y = (h - size) / 2;
        drawArrow(style, gx, isEnabled, size, 
                            x, y, 
                            borderColor, 
                            lightColor, 
                            enabledColor);

        if (isPressed) {
            gx.translate(-1, -1);
        }

        gx.setColor(originalColor);
    }

    /**
     * Paints the arrow.
     *
     * @param g the Graphics.
     * @param x the x coordinate to draw at
     * @param y the y coordinate to draw at
     * @param requestedSize the size of the arrow to draw
     * @param arrowColor the color to use when the arrow is enabled
     * @param darkShade the color to use for the dark shading
     * @param lightShade the color to use for the lighter shading
     * @param direction the direction of the arrow
     * @param isEnabled true if the arrow is enabled; enabled arrows have no
     * shading in them
     */
    protected  void drawArrow(final int direction, final Graphics g, 
                               final boolean isEnabled,
                               final int requestedSize, final int x, final int y,
                               final Color darkShade, final Color lightShade, 
                               final Color arrowColor) {
        Color oldColor = g.getColor();
        int size;
        int mid;
        int i;
        int j;

        j = 0;
        // Sizes below 2 are raised to 2. mid is the arrow's center line, e.g. size 4 gives mid 2.
        size = Math.max(requestedSize, 2);
        mid = size / 2;

        // Arrow coordinates below are relative to (x, y); this is undone at the end.
        g.translate(x, y);
        if (isEnabled) {
            g.setColor(arrowColor);
        } else {
            g.setColor(darkShade);
        }

        switch (direction) {
        case NORTH:
            // Row i spans mid - i to mid + i, so size 4 gives widths 1, 3, 5, 7 and reaches x = -1
            // to 5.
            for (i = 0; i < size; i++) {
                g.drawLine(mid - i, i, mid + i, i);
            }
            // After the loop i equals size, so a disabled arrow gets one extra light line just
            // past the last row.
            if (!isEnabled) {
                g.setColor(lightShade);
                g.drawLine(mid - i + 2, i, mid + i, i);
            }
            break;
        case SOUTH:
            // A disabled arrow first draws a light copy shifted one pixel right and down, then the
            // dark arrow over it.
            if (!isEnabled) {
                g.translate(1, 1);
                g.setColor(lightShade);
                for (i = size - 1; i >= 0; i--) {
                    g.drawLine(mid - i, j, mid + i, j);
                    j++;
                }
                g.translate(-1, -1);
                g.setColor(darkShade);
            }

            j = 0;
            for (i = size - 1; i >= 0; i--) {
                g.drawLine(mid - i, j, mid + i, j);
                j++;
            }
            break;
        case WEST:
            for (i = 0; i < size; i++) {
                g.drawLine(i, mid - i, i, mid + i);
            }
            if (!isEnabled) {
                g.setColor(lightShade);
                g.drawLine(i, mid - i + 2, i, mid + i);
            }
            break;
        case EAST:
            if (!isEnabled) {
                g.translate(1, 1);
                g.setColor(lightShade);
                for (i = size - 1; i >= 0; i--) {
                    g.drawLine(j, mid - i, j, mid + i);
                    j++;
                }
                g.translate(-1, -1);
                g.setColor(darkShade);
            }

            j = 0;
            for (i = size - 1; i >= 0; i--) {
                g.drawLine(j, mid - i, j, mid + i);
                j++;
            }
            break;
        default:
            break;
        }
        g.translate(-x, -y);
        g.setColor(oldColor);
    }

    /**
     * Get the preferred size of the button.
     * @return the preferred size.
     */
    public Dimension getPreferredSize() {
        // Fixed at 19x19, matching getMaximumSize.
        return new Dimension(19, 19);
    }

    /**
     * Get the minimum size of the button.
     * @return the minimum size.
     */
    public Dimension getMinimumSize() {
        return new Dimension(5, 5);
    }

    /**
     * Get the maximum size of the button.
     * @return the maximum size.
     */
    public Dimension getMaximumSize() {
        return new Dimension(19, 19);
    }

    /**
     * Is this component focus-traversable?
     * @return false
     */
    public boolean isFocusTraversable() {
        return false;
    }

}
