/*
 * Action with an empty body that ItemTable binds to Enter, so the key does nothing.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class EnterConsumeAction extends AbstractAction {
    EnterConsumeAction(ItemTable table) {}

    public final void actionPerformed(ActionEvent event) {
    }
}
