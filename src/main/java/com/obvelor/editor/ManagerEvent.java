/*
 * An event object that holds only its source; the UndoManager argument is not stored.
 */
package com.obvelor.editor;

import java.util.EventObject;

import javax.swing.undo.UndoManager;

public final class ManagerEvent extends EventObject {
    public ManagerEvent(Object source2,UndoManager manager2) {
        super(source2);
    }
}
