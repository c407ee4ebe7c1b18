/*
 * When run, requests focus for the toolbar's textArea; it keeps only that toolbar.
 */
package com.obvelor.editor;

final class RequestFocusTask implements Runnable {
    private Toolbar owner;

    RequestFocusTask(Toolbar searchPanel) {
        owner = searchPanel;
    }

    public final void run() {
        owner.textArea.requestFocus();
    }
}
