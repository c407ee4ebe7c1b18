/*
 * On each action, moves the frame's selected items into the project's entities root through
 * ActionTarget.moveSelectedTo, reading the project at click time.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ViewCategoriesListener implements ActionListener {

    private ActionTarget frame;

    ViewCategoriesListener(ActionTarget frame) {
        this.frame = frame;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        ActionTarget.moveSelectedTo(this.frame, this.frame.getProject().getEntitiesRoot());
    }
    
}
