/*
 * Runnable that asks the toolbar's textArea for keyboard focus when run.
 */
package com.obvelor.editor;

final class FocusFieldTask implements Runnable {
    private Toolbar owner;

    FocusFieldTask(Toolbar searchPanel) {
        owner = searchPanel;
    }

    public final void run() {
        owner.textArea.requestFocus();
    }
}
