/*
 * Label that paints only a 200-pixel line along its top edge in the owner's darker background
 * color, so its text is never drawn.
 */
package com.obvelor.editor;

import java.awt.Graphics;

import javax.swing.JLabel;

final class RuleLabel extends JLabel
{
    private ProjectPanel2 owner;

    RuleLabel(ProjectPanel2 owner)
    {
        this.owner = owner;
    }

    @Override
    public final void paint(Graphics g)
    {
        g.setColor(owner.darkerBackground);
        g.drawLine(0, 0, 200, 0);
    }
}
