/*
 * Paints a scroll bar with a plain track and a rounded thumb. On vertical bars it adds a one-pixel
 * line down the track's right edge, and it puts grip lines on thumbs long enough to hold them.
 * paint draws the track first, then hands the thumb to drawThumb, which works in thumb-local
 * coordinates and restores the origin before it returns. Both arrow buttons are ArrowButton
 * instances coloured from the same four UIManager scroll-bar keys.
 */
package com.obvelor.editor;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicScrollBarUI;

/**
 * Scroll bar appearance
 */
public final class CustomScrollBarUI extends BasicScrollBarUI {
    
    private Color gripColor = new Color (176, 176, 176 );
    
    @Override
    public final void paint(Graphics g, JComponent c) {
        Rectangle trackRect = this.getTrackBounds();
        paintTrack(g, c, trackRect);
        // The edge line uses the thumb color and is drawn in track-local coordinates. The
        // translate back is needed so that the thumb bounds, which are in scroll-bar coordinates,
        // still land in the right place.
        if ( scrollbar.getOrientation() == JScrollBar.VERTICAL ) {
            g.setColor( thumbColor );
            g.translate( trackRect.x, trackRect.y );
            g.drawLine( trackRect.width - 1, 0, trackRect.width - 1, trackRect.height );
            g.translate( -trackRect.x, -trackRect.y );
        }
        Rectangle thumbRect = this.getThumbBounds();
        // The thumb is skipped when it lies wholly outside the clip, so a repaint of only part of
        // the track does not redraw it.
        if ( thumbRect.intersects( g.getClipBounds() ) ) {
            drawThumb( g, c, thumbRect );
        }
    }
    
    /** Draws the rounded thumb with its grip lines */
    private void drawThumb(Graphics g, JComponent c, Rectangle thumbBounds) {
        // This return comes before the translate, so the origin is never left shifted for an empty
        // thumb or a disabled scroll bar.
        if( thumbBounds.isEmpty() || !this.scrollbar.isEnabled() ) return;
        int w = thumbBounds.width;
        int h = thumbBounds.height;
        g.translate(thumbBounds.x, thumbBounds.y);
        g.setColor(this.thumbColor);
        // The body is 2 pixels narrower and 1 pixel shorter than the bounds, with corners of arc
        // 4. Highlight lines then go on the left and top edges, and shadow lines on the bottom and
        // right.
        g.fillRoundRect(0, 0, w - 2, h - 1, 4, 4);
        g.setColor(this.thumbHighlightColor);
        g.drawLine(1, 2, 1, h - 3);
        g.drawLine(2, 1, w - 3, 1);
        g.setColor(this.thumbLightShadowColor);
        g.drawLine(2, h - 1, w - 3, h - 1);
        g.drawLine(w - 2, 2, w - 2, h - 2);
        // Grip lines appear only when the thumb is longer than 18 pixels along the scroll
        // direction.
        if (((h > 18) && (this.scrollbar.getOrientation() == JScrollBar.VERTICAL))
                || ((w > 18) && (this.scrollbar.getOrientation() == JScrollBar.HORIZONTAL))) {
            g.setColor( gripColor );
            switch (this.scrollbar.getOrientation()) {
                case JScrollBar.HORIZONTAL:
                    int dotsX = w / 2;
                    g.drawLine(dotsX, 5, dotsX, h - 5);
                    g.drawLine(dotsX - 3, 5, dotsX - 3, h - 5);
                    g.drawLine(dotsX + 3, 5, dotsX + 3, h - 5);
                    break;
                case JScrollBar.VERTICAL:
                    // For a vertical thumb 40 high, dotsY is 20, so three lines run at y 17, 20
                    // and 23, from x 5 to w-6.
                    int dotsY = h / 2;
                    g.drawLine (5, dotsY, w - 6, dotsY);
                    g.drawLine (5, dotsY - 3, w - 6, dotsY - 3);
                    g.drawLine (5, dotsY + 3, w - 6, dotsY + 3);
                    break;
            }
        }
        // Restores the origin shifted at the start, because the Graphics object is shared with the
        // rest of the painting.
        g.translate(-thumbBounds.x, -thumbBounds.y);
    } // drawThumb
    
    @Override
    protected final JButton createDecreaseButton(int orientation) {
        return new ArrowButton(orientation,
                UIManager.getColor("ScrollBar.thumb"),
                UIManager.getColor("ScrollBar.thumbShadow"),
                UIManager.getColor("ScrollBar.thumbDarkShadow"),
                UIManager.getColor("ScrollBar.thumbHighlight"));
    }
    
    @Override
    protected final JButton createIncreaseButton(int orientation) {
        return new ArrowButton(orientation,
                UIManager.getColor("ScrollBar.thumb"),
                UIManager.getColor("ScrollBar.thumbShadow"),
                UIManager.getColor("ScrollBar.thumbDarkShadow"),
                UIManager.getColor("ScrollBar.thumbHighlight"));
    }
    
} // CustomScrollBarUI
