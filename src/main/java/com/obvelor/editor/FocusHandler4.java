/*
 * Keeps the card's selection mode in step with focus on an active ReportView: gaining focus
 * switches it to mode 1, and losing focus first fires a code 7 SncEvent when the view is dirty,
 * then switches to mode 3.
 */
package com.obvelor.editor;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class FocusHandler4 implements FocusListener {
    private ReportView owner;

    FocusHandler4(ReportView content) {
        owner = content;
    }

    public final void focusGained(FocusEvent evt) {
        // The mode check means a repeated focus event leaves the selection alone and fires nothing
        // when the card is already in the target mode.
        if (ReportView.isActive(owner) && owner.getCard().getSelectionMode() != 1) {
            owner.getCard().setSelectionElements(null, 1);
            owner.project.fireEvent(owner.getCard());
            owner.project.fireEvent(new RowEvent(this, owner.project, owner.getCard(), 3));
        }
    }

    public final void focusLost(FocusEvent evt) {
        if (ReportView.isActive(owner)) {
            if (owner.isDirty()) {
                owner.project.fireEvent(new SncEvent(owner, owner.getCard(), owner.card, 7));
            }

            if (owner.getCard().getSelectionMode() != 3) {
                owner.getCard().setSelectionElements(null, 3);
                owner.project.fireEvent(owner.getCard());
                owner.project.fireEvent(new RowEvent(this, owner.project, owner.getCard(), 3));
            }
        }
    }
}
