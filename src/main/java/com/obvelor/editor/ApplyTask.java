/*
 * When run, passes the toolbar's currentItem, read at run time, to Toolbar.access$1000.
 */
package com.obvelor.editor;

final class ApplyTask implements Runnable {
    private Toolbar owner;

    ApplyTask(Toolbar searchPanel) {
        owner = searchPanel;
    }

    public final void run() {
        Toolbar.access$1000(owner, owner.currentItem);
    }
}
