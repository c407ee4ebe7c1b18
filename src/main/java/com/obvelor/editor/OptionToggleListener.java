/*
 * Action listener that passes the selected state of the editor's key toggle to
 * DeckView.applyShowKey, so the editor follows that toggle.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OptionToggleListener implements ActionListener {
    private DeckView editor;

    OptionToggleListener(DeckView editor) {
        this.editor = editor;
    }

    public final void actionPerformed(ActionEvent e) {
        DeckView.applyShowKey(this.editor, editor.keyToggle.isSelected());
    }
}
