/*
 * Icon button with a tooltip and no opaque background. It never paints a focus ring or takes focus
 * when clicked, and it uses the shared MarginIconButton margin.
 */
package com.obvelor.editor;

import javax.swing.ImageIcon;
import javax.swing.JButton;

final class IconButton extends JButton {
    public IconButton(DeckView view, ImageIcon icon, String tip) {
        super(icon);
        this.setOpaque(false);
        this.setToolTipText(tip);
        this.setFocusPainted(false);
        this.setRequestFocusEnabled(false);
        this.setMargin(MarginIconButton.MARGIN_INSETS);
    }
}
