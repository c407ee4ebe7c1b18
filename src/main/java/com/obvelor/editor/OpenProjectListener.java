/*
 * Hands every action event to the controller's openProject call; the event is ignored, so every
 * source triggers the same open.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenProjectListener implements ActionListener {

    private ActionTarget controller;

    OpenProjectListener(ActionTarget controller){
        this.controller = controller;
    }

    public final void actionPerformed(ActionEvent event){
        controller.openProject();
    }
}
