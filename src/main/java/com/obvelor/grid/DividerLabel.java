/*
 * Replaces the label's normal painting with one horizontal line, 200 pixels long at y 0, drawn in
 * the owning ProjectPanel's divider color.
 */
package com.obvelor.grid;

import java.awt.Graphics;

import javax.swing.JLabel;

final class DividerLabel extends JLabel
{
    private ProjectPanel owner;
    
    DividerLabel(final ProjectPanel owner) {
        this.owner = owner;
    }
    
    @Override
    public final void paint(final Graphics graphics) {
        // The color is read on every paint, so it follows the owner's current dividerColor.
        graphics.setColor(this.owner.dividerColor);
        graphics.drawLine(0, 0, 200, 0);
    }
}
