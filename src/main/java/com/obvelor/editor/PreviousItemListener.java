/*
 * Forwards each action event to the frame's showPrevious call; the event is not read, so every
 * source acts alike.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PreviousItemListener implements ActionListener {

    private ActionTarget frame;

    PreviousItemListener(ActionTarget frame) {
        this.frame = frame;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.frame.showPrevious();
    }
    
}
