/*
 * On each action, hands the frame's selection to ActionTarget.moveSelectedTo with the project's
 * cards tree root as target, reading the project at click time.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ViewFlaggedListener implements ActionListener {

    private ActionTarget frame;

    ViewFlaggedListener(ActionTarget frame) {
        this.frame = frame;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        ActionTarget.moveSelectedTo(this.frame, this.frame.getProject().getCardsTreeRoot());
    }
    
}
