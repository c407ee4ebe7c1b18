/*
 * Turns off the project's position flag, then marks the selected sheet modified, records the
 * project state and fires a single row event 4.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ApplyOneActionListener implements ActionListener {
    private DeckView editor;

    ApplyOneActionListener(DeckView scnedit) {
        editor = scnedit;
    }

    public final void actionPerformed(ActionEvent e) {
        CardFlags status = editor.getProject().getFlags();
            status.setPos(false); // hide the toolbar
        editor.selectedSheet.setModified(true); // cancel editing
        editor.selectedSheet.recordState(editor.getProject()); // notify selection has changed
        // Unlike the apply-all and reset-all listeners, this one sends no row event 3.
        editor.selectedSheet.fireRowEvent(new RowEvent(this, editor.selectedSheet, editor.getProject(), 4));
    }
}
