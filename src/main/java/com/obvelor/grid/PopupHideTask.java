/*
 * Queued by dismissPopups so the popup editor dismisses itself on a later turn of the event
 * thread.
 */
package com.obvelor.grid;

final class PopupHideTask implements Runnable {

    private DeckBrowserPanel owner;

    PopupHideTask(DeckBrowserPanel owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.popupPanel.dismiss();
    }
}
