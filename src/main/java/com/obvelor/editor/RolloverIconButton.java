package com.obvelor.editor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.ImageIcon;

import com.obvelor.ui.util.UiUtil;

/**
 * An IconButton which changes image when rolled over.
 */
public final class RolloverIconButton extends TooltipIconButton {

    /** The highlight color. */
    private Color highlightColor = Color.orange;

    /**
     * Creates a new RolloverIconButton.
     *
     * @param iconResource the icon resource to link to this button
     * @param normalTip the tooltip to display for this button
     */
    public RolloverIconButton(final ImageIcon iconResource,
                              final String normalTip) {
        // Fixed 16x16 size, no border, no fill and no focus, so only the icon and the pressed
        // highlight are drawn.
        super(iconResource, normalTip);

        setMargin(new Insets(0, UiUtil.tightGap, 0, UiUtil.tightGap));
        setBorderPainted(false);
        setContentAreaFilled(false);
        setFocusPainted(false);
        setFocusable(false);
        setRolloverEnabled(false);
        setBorder(null);

        // The highlight in paint is inset one pixel inside this 16x16 area.
        setPreferredSize(new Dimension(16, 16));
        setMaximumSize(new Dimension(16, 16));
        setSize(new Dimension(16, 16));
    }

    /**
     * Creates a new RolloverIconButton.
     *
     * @param normalIcon the icon resource to link to this button
     * @param rolloverIcon the icon resource to link to this button
     * @param normalTip the tooltip to display for this button
     */
    public RolloverIconButton(final ImageIcon normalIcon,
                              final ImageIcon rolloverIcon,
                              final String normalTip) {
        this(normalIcon, normalTip);
        setRolloverIcon(rolloverIcon);
    }

    /**
     * Creates a new RolloverIconButton.
     *
     * @param normalIcon the icon resource to link to this button
     * @param rolloverIcon the icon resource to link to this button
     * @param normalTip the tooltip to display for this button
     * @param color the color to use behind the button when pressed
     */
    public RolloverIconButton(final ImageIcon normalIcon,
                              final ImageIcon rolloverIcon,
                              final String normalTip, final Color color) {
        this(normalIcon, normalTip);
        setRolloverIcon(rolloverIcon);
        // A null color turns the pressed highlight off completely.
        highlightColor = color;
    }

    /**
     * paint.
     * @param g Graphics
     */
    public void paint(final Graphics g) {
        // The highlight is filled before super.paint so the icon is drawn on top of it, as a 14x14
        // rounded square at (1,1).
        if (highlightColor != null) {
            if (getModel().isPressed()) {
                g.setColor(highlightColor);
                g.fillRoundRect(1, 1, 14, 14, 2, 2);
            }
        }
        super.paint(g);
    }
}
