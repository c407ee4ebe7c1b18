/*
 * Keeps the ActionTarget given at construction and calls its createPointer for each event, never
 * reading the event itself.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Edit > Create Pointer: forwards each action to frame.createPointer.
 */
final class CreatePointerListener implements ActionListener {

    /**
     * Set only by the constructor, so a null target fails when an action fires.
     */
    private ActionTarget frame;

    CreatePointerListener(ActionTarget frame) {
        this.frame = frame;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.frame.createPointer();
    }

}
