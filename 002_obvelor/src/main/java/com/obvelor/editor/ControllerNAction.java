package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ControllerNAction extends AbstractAction {
    private ProjectMenuBar controller;

    /**
     * The bindings argument is not kept; only the controller is used.
     */
    ControllerNAction(KeyBindings bindings,ProjectMenuBar controller2) {
        super();
        controller = controller2;
    }

    public final void actionPerformed(ActionEvent e) {
        controller.moveSelectedDown();
    }
}
