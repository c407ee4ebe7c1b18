/*
 * On each action, moves the frame's selected items into the project's trash root via
 * ActionTarget.moveSelectedTo, looking up the project when fired.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ViewTrashListener implements ActionListener {

    private ActionTarget frame;

    ViewTrashListener(ActionTarget frame) {
        this.frame = frame;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        ActionTarget.moveSelectedTo(this.frame, this.frame.getProject().getTrashRoot());
    }
    
}
