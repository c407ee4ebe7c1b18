package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A listener for pressing the replace selection button.
 */
final class SelectionReplaceListener implements ActionListener {

    /** The editor to listen to. */
    private CardEditorPanel editor;

    /**
     * Create a SelectionReplaceListener listening to the editor.
     *
     * @param ed the editor to listen to
     */
    SelectionReplaceListener(final CardEditorPanel ed) {
        editor = ed;
    }

    /**
     * actionPerformed.
     * @param e ActionEvent
     */
    public void actionPerformed(final ActionEvent e) {
        // The length is end minus start, so a selection from 10 to 25 styles 15 characters; an
        // empty selection gives 0.
        editor.editor.applyAttributes(editor.editor.getSelectionStart(),
                editor.editor.getSelectionEnd() - editor.editor.getSelectionStart(),
                editor.selectedSheet.getHistory().boldStyle,
                editor.selectedSheet.getHistory().plainWeightStyle);
        // Keyboard focus goes back to the text after the button press.
        editor.editor.requestFocus();
    }
}
