/*
 * Swing action that passes the fragment editor's current caret position to its moveCaretToNext
 * method each time it fires.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class DeleteForwardAction extends AbstractAction {
    private FragmentEditor editor;

    DeleteForwardAction(FragmentEditor fragmentEditor) {
        editor = fragmentEditor;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        editor.moveCaretToNext(editor.getCaretPosition());
    }
}
