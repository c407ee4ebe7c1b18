/*
 * Runs on request and calls handleClose on the dialog held by the given window close adapter.
 */
package com.obvelor.editor;

final class RunnableCallback implements Runnable {
    private WindowCloseAdapter owner;

    RunnableCallback(WindowCloseAdapter owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.dialog.handleClose();
    }
}
