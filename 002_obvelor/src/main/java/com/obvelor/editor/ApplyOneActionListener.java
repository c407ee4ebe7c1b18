package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ApplyOneActionListener implements ActionListener {
    private DeckView editor;

    ApplyOneActionListener(DeckView scnedit) {
        editor = scnedit;
    }

    /**
     * Unlike apply-all, only row event 4 is fired afterwards.
     */
    public final void actionPerformed(ActionEvent e) {
        CardFlags status = editor.getSelectedItem().getFlags();
            status.setPos(false); // set bits pos but not sub to true
        editor.selectedSheet.setModified(true); // cancel editing
        editor.selectedSheet.fireSelectionChanged(editor.getSelectedItem()); // notify selection has changed
        editor.selectedSheet.fireRowEvent(new RowEvent(this, editor.selectedSheet, editor.getSelectedItem(), 4));
    }
}
