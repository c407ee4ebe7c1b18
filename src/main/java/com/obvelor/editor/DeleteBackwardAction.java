/*
 * Swing action that calls the fragment editor's setIntValue with the current caret position and -1
 * each time it fires.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class DeleteBackwardAction extends AbstractAction {
    private FragmentEditor editor;

    DeleteBackwardAction(FragmentEditor fragmentEditor) {
        editor = fragmentEditor;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        editor.setIntValue(editor.getCaretPosition(), -1);
    }
}
