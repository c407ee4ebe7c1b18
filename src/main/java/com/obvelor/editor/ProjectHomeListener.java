/*
 * Forwards each action event to the frame's showProjectHome call; the event is not read, so all
 * sources act alike.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ProjectHomeListener implements ActionListener {

    private ActionTarget frame;

    ProjectHomeListener(ActionTarget frame) {
        this.frame = frame;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.frame.showProjectHome();
    }
    
}
