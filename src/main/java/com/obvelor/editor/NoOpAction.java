/*
 * Swing action that does nothing when fired; its constructor keeps no reference to the table it is
 * given.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class NoOpAction extends AbstractAction {
    NoOpAction(SpreadsheetTable view) {
    }

    public final void actionPerformed(ActionEvent event) {
    }
}
