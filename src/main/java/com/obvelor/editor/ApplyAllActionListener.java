/*
 * Sets the project's position-and-sub flags and then pushes that change to the selected sheet,
 * marking it modified, recording project state, then firing row events 4 and 3.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ApplyAllActionListener implements ActionListener {
    private DeckView editor;

    ApplyAllActionListener(DeckView scnedit) {
        editor = scnedit;
    }

    public final void actionPerformed(ActionEvent e) {
        CardFlags status;
        (status = editor.getProject().getFlags()).setPosAndSub(); // one size larger
        editor.selectedSheet.setModified(true); // cancel editing
        editor.selectedSheet.recordState(editor.getProject()); // notify selection has changed
        // Event 4 goes out before event 3; the reset listener uses the same pair in the same
        // order.
        editor.selectedSheet.fireRowEvent(new RowEvent(this, editor.selectedSheet, editor.getProject(), 4));
        editor.selectedSheet.fireRowEvent(new RowEvent(this, editor.selectedSheet, editor.getProject(), 3));
    }
}
