/*
 * Keeps only the frame given at construction and ignores the event's source and command.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Insert > New Category: adds a category through ActionTarget.insertCategory.
 */
final class InsertCategoryListener implements ActionListener {

    private ActionTarget frame;

    InsertCategoryListener(ActionTarget frame) {
        this.frame = frame;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        // The static helper receives the frame as its argument.
        ActionTarget.insertCategory(this.frame);
    }

}
