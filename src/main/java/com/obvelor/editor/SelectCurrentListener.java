package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to frame.selectCurrent. The event's source and command are ignored.
 */
final class SelectCurrentListener implements ActionListener {

    private ActionTarget frame;

    SelectCurrentListener(ActionTarget frame) {
        this.frame = frame;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.frame.selectCurrent();
    }
    
}
