/*
 * Turns each action event into a paste on the owning script text pane, which is its only state.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PasteListener implements ActionListener {
    private ScriptTextPane owner;

    PasteListener(ScriptTextPane scriptTextPane) {
        owner = scriptTextPane;
    }

    public final void actionPerformed(ActionEvent e) {
        owner.paste();
    }
}
