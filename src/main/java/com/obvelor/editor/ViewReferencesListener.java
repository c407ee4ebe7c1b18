/*
 * On each action, moves the frame's selected items into the project's decks root via
 * ActionTarget.moveSelectedTo; the project is looked up when the action fires.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ViewReferencesListener implements ActionListener {

    private ActionTarget frame;

    ViewReferencesListener(ActionTarget frame) {
        this.frame = frame;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        ActionTarget.moveSelectedTo(this.frame, this.frame.getProject().getDecksRoot());
    }
    
}
