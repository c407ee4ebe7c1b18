package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to frame.assignCurrentWeight. The event itself is never read.
 */
final class AssignWeightListener implements ActionListener {

    private ActionTarget frame;

    AssignWeightListener(ActionTarget frame) {
        this.frame = frame;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.frame.assignCurrentWeight();
    }
    
}
