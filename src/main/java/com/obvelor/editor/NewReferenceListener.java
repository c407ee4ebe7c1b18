package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Insert > New reference (or entity): adds one through ActionTarget.insertReference.
 */
final class NewReferenceListener implements ActionListener {

    private ActionTarget frame;

    NewReferenceListener(ActionTarget frame) {
        this.frame = frame;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        ActionTarget.insertReference(this.frame);
    }

}
