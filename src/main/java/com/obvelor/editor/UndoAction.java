/*
 * Undoes the last change on the project's currently selected item when that item reports canUndo,
 * then always refreshes the owner's undo and redo enabled state.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class UndoAction extends AbstractAction {
    private ActionTarget owner;

    public UndoAction(ActionTarget projectMenuBar) {
        owner = projectMenuBar;
    }

    public final void actionPerformed(ActionEvent ae) {
        TreeItem item = owner.getProject().getSelection().getCurrent();
        if (item != null && item.canUndo()) {
            item.undo();
        }
        owner.updateUndoRedoEnabled();
    }
}
