/*
 * FlagDialog whose default focus goes to the given text area, with the caret moved back to the
 * start.
 */
package com.obvelor.editor;

import java.awt.Frame;

final class FocusTextDialog extends FlagDialog {

    private TitleLabel textArea;

    FocusTextDialog(CardActions2 session, Frame frame,
            TitleLabel textArea) {
        super(frame);
        this.textArea = textArea;
    }

    @Override
    public final void focusDefault() {
        this.textArea.setCaretPosition(0);
        this.textArea.requestFocus();
    }
}
