/*
 * Selects all text in the dialog's input field by putting the caret at 0 and dragging it to the
 * end, then focuses the field.
 */
package com.obvelor.grid;

final class FocusFieldTask implements Runnable {
    private FindReplaceDialog dialog;

    FocusFieldTask(FindReplaceDialog findReplaceDialog) {
        this.dialog = findReplaceDialog;
    }

    public final void run() {
        this.dialog.panel.inputField.setCaretPosition(0);
        this.dialog.panel.inputField.moveCaretPosition(this.dialog.panel.inputField.getText().length());
        this.dialog.panel.inputField.requestFocus();
    }
}
