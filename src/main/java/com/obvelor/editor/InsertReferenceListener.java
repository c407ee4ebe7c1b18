/*
 * Keeps only the frame given at construction, and every action, whatever its source or command,
 * runs the same insert.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Insert > existing references: links the ones chosen through ActionTarget.insertExistingReferences.
 */
final class InsertReferenceListener implements ActionListener {

    private ActionTarget frame;

    InsertReferenceListener(ActionTarget frame) {
        this.frame = frame;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        // The frame is passed as an argument because the helper is static.
        ActionTarget.insertExistingReferences(this.frame);
    }

}
