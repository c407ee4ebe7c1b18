package com.obvelor.editor;

final class RequestFocusTask implements Runnable {
    private SearchPanel owner;

    RequestFocusTask(SearchPanel searchPanel) {
        owner = searchPanel;
    }

    public final void run() {
        // Moves keyboard focus to the search panel's text area when run.
        owner.textArea.requestFocus();
    }
}
