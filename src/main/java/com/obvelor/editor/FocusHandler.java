/*
 * Focus listener for a ColorAssignPanel. Gaining focus copies the card's label into the panel's
 * text editor, and losing focus fires an SncEvent of type 3 on the panel's selected sheet.
 */
package com.obvelor.editor;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class FocusHandler implements FocusListener {
    private ColorAssignPanel owner;

    FocusHandler(ColorAssignPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        this.owner.textEditor.setText(this.owner.card.getLabel());
    }

    @Override
    public final void focusLost(FocusEvent e) {
        this.owner.selectedSheet.fireEvent(new SncEvent(this.owner, this.owner.getProject(), this.owner.card, 3));
    }
}
