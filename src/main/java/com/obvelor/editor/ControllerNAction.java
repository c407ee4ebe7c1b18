package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ControllerNAction extends AbstractAction {
    private ActionTarget controller;

    /**
     * The bindings argument is not kept; only the controller is used.
     */
    ControllerNAction(Context bindings,ActionTarget controller2) {
        super();
        controller = controller2;
    }

    public final void actionPerformed(ActionEvent e) {
        controller.moveSelectedDown();
    }
}
