package com.obvelor.editor;

final class ApplyTask implements Runnable {
    private SearchPanel owner;

    ApplyTask(SearchPanel searchPanel) {
        owner = searchPanel;
    }

    public final void run() {
        // currentItem is read when the task runs, not when it was created.
        SearchPanel.access$1000(owner, owner.currentItem);
    }
}
