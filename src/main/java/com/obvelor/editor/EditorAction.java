package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action for events in editor.
 */
final class EditorAction extends AbstractAction {

    /** The editor to listen to. */
    private CardEditorPanel editor;

    /**
     * Create the new action.
     *
     * @param ed CardEditorPanel
     */
    EditorAction(final CardEditorPanel ed) {
        super();
        editor = ed;
    }

    /**
     * actionPerformed.
     * @param e ActionEvent
     */
    public void actionPerformed(final ActionEvent e) {
        // Every action event goes to the panel whatever its source or command.
        editor.findNewReferences();
    }

}
