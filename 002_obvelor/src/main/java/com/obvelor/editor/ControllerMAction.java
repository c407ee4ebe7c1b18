package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ControllerMAction extends AbstractAction {
    private ProjectMenuBar controller;

    /**
     * The bindings argument is not kept; only the controller is used.
     */
    ControllerMAction(KeyBindings bindings,ProjectMenuBar controller2) {
        super();
        controller = controller2;
    }

    public final void actionPerformed(ActionEvent e) {
        controller.moveSelectedUp();
    }
}
