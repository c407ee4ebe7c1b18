/*
 * Forwards every action event to the target's goBack and ignores the event's own details.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BackListener implements ActionListener {

    private ActionTarget frame;

    BackListener(ActionTarget frame) {
        this.frame = frame;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.frame.goBack();
    }
    
}
