package com.obvelor.editor;

/**
 * Requests focus for the field of the handler's owner.
 */
final class FocusRequestTask implements Runnable {

    /** The handler whose owner's field gets focus. */
    private TextReplaceHandler handler;

    /**
     * Construct the FocusRequestTask.
     *
     * @param handler the handler whose owner's field gets focus
     */
    FocusRequestTask(final TextReplaceHandler handler) {
        super();
        this.handler = handler;
    }

    /**
     * run.
     */
    public void run() {
        // The handler's owner and field are looked up when the task runs, not when it is built.
        handler.editor.editor.requestFocus();
    }

}
