/*
 * Icon button with a small even margin on all four sides and no background, focus ring or focus
 * grab on click.
 */
package com.obvelor.editor;

import java.awt.Insets;

import javax.swing.ImageIcon;

import com.obvelor.ui.util.UiUtil;

public final class MarginIconButton extends TooltipIconButton {

    private static int margin = UiUtil.compactGap;
    /**
     * The Insets instance is public, static and mutable, and every button shares it. Its size
     * comes from UiUtil.compactGap when the class loads.
     */
    public static Insets MARGIN_INSETS = new Insets(margin, margin, margin,
            margin);

    public MarginIconButton(ImageIcon icon, String toolTip) {

        super(icon, toolTip);

        this.setMargin(MARGIN_INSETS);

        this.setOpaque(false);

        this.setFocusPainted(false);

        this.setRequestFocusEnabled(false);
    }
}
