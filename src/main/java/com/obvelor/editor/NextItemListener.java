/*
 * Forwards each action event to the frame's showNext call; nothing from the event itself is read.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NextItemListener implements ActionListener {

    private ActionTarget frame;

    NextItemListener(ActionTarget frame) {
        this.frame = frame;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.frame.showNext();
    }
    
}
