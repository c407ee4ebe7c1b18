/*
 * Menu action that sets the owning project's showFlags from the negation of isShowTrashWarnings,
 * marks the project modified and fires a code 5 SelectionEvent.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToggleFlagListener implements ActionListener {
    private ActionTarget owner;

    ToggleFlagListener(ActionTarget menu) {
        owner = menu;
    }

    public final void actionPerformed(ActionEvent evt) {
        owner.getProject().setShowFlags(!owner.getProject().isShowTrashWarnings());
        owner.getProject().setModified(true);
        owner.getProject().fireEvent(new SelectionEvent(this, owner.getProject(), 5));
    }
}
