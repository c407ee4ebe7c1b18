/*
 * Draws a small square swatch: it fills the panel with a solid color, or with a white outline
 * around an inset fill when bordered is set.
 */
package com.obvelor.editor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

final class ColorSwatch extends JPanel {
    Color color;
    ImageIcon image = null;
    boolean bordered = false;
    public ColorSwatch( ColorPalettePanel palettePanel, int type ) {
        super.setPreferredSize( new Dimension( 21, 21 ) );
    }
    @Override
    public final void paint( Graphics g ) {
        // With no color, nothing is filled and only the image, if any, is drawn. On a 21x21
        // swatch, bordered mode draws the outline on pixels 0 and 20 and fills pixels 2 to 18,
        // leaving a one-pixel gap.
        if ( color != null ) {
            if (bordered ) {
                g.setColor( Color.white );
                g.drawRect( 0, 0, this.getWidth() - 1, this.getHeight() - 1 );
                g.setColor( color );
                g.fillRect( 2, 2, this.getWidth() - 4, this.getHeight() - 4 );
            } else {
                g.setColor( color );
                g.fillRect( 0, 0, this.getWidth(), this.getHeight() );
            }
        }
        // The image is drawn after the fill, so it always sits on top, starting 2 pixels in from
        // the corner.
        if ( image != null ) g.drawImage( image.getImage(), 2, 2, image.getImageObserver() );
    }
} // ColorSwatch
