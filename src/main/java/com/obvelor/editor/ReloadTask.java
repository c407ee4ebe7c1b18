/*
 * When run, refreshes the folder panel's cardPopupPanel, reading that field at run time.
 */
package com.obvelor.editor;

final class ReloadTask implements Runnable {
    private FolderPanel owner;

    ReloadTask(FolderPanel folderPanel) {
        owner = folderPanel;
    }

    public final void run() {
        owner.cardPopupPanel.refresh();
    }
}
