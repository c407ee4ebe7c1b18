/*
 * Forwards each action to the frame's showParent call without reading the event, so every source
 * behaves alike.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ParentDeckListener implements ActionListener {

    private ActionTarget frame;

    ParentDeckListener(ActionTarget frame) {
        this.frame = frame;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.frame.showParent();
    }
    
}
