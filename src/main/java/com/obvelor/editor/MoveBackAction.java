/*
 * A Swing action that passes every trigger to the controller's moveBack; the bindings argument is
 * accepted but never kept.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class MoveBackAction extends AbstractAction {
    private ActionTarget controller;

    MoveBackAction(Context bindings,ActionTarget controller2) {
        super();
        controller = controller2;
    }

    public final void actionPerformed(ActionEvent e) {
        controller.moveBack();
    }
}
