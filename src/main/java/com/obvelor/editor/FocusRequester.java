package com.obvelor.editor;

/**
 * Link focus requester.
 */
final class FocusRequester implements Runnable {

    /**
     * Link insert listener.
     */
    private LinkInsertListener owner;

    /**
     * Creates a link focus requester.
     *
     * @param lil Link insert listener.
     */
    FocusRequester(LinkInsertListener lil) {

        // Save reference to listener.
        owner = lil;
    }

    /**
     * Requests focus to the target widget.
     */
    public final void run() {

        // Request focus.
        owner.owner.editor.requestFocus();
    }
}
