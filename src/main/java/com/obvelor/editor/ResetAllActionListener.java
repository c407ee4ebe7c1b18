package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetAllActionListener implements ActionListener {
    private DeckView editor;

    ResetAllActionListener(DeckView scnedit) {
        editor = scnedit;
    }

    /**
     * Clears every flag before stopping the edit and firing the same notifications as apply-all.
     */
    public final void actionPerformed(ActionEvent e) {
        CardFlags status;
        (status = editor.getProject().getFlags()).clearAll();
        editor.selectedSheet.setModified(true); // cancel editing
        editor.selectedSheet.recordState(editor.getProject()); // notify selection has changed
        editor.selectedSheet.fireRowEvent(new RowEvent(this, editor.selectedSheet, editor.getProject(), 4));
        editor.selectedSheet.fireRowEvent(new RowEvent(this, editor.selectedSheet, editor.getProject(), 3));
    }
}
