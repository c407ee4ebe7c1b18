/*
 * Configures a word-wrapping, non-editable text area that blends into the given panel. It is
 * disabled, takes the panel's background and uses the panel's foreground as text colour, has no
 * margin, and uses a font one point smaller than the default.
 */
package com.obvelor.editor;

import java.awt.Component;
import java.awt.Insets;

final class DisabledTextArea extends TitleLabel {

    public DisabledTextArea(ScriptEditPanel app) {
        super();
        this.setAlignmentX(Component.LEFT_ALIGNMENT);
        this.setMargin(new Insets(0, 0, 0, 0));
        this.setWrapStyleWord(true);
        this.setBackground(app.getBackground());
        this.setEnabled(false);
        this.setLineWrap(true);
        this.setDisabledTextColor(app.getForeground());
        this.setFont(this.getFont().deriveFont(this.getFont().getSize() - 1.0f));
    }
}
