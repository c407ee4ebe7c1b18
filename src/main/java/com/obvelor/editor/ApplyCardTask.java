/*
 * Selects one card in the element state and then fires a row event of kind 3 through the view's
 * second model. It runs the same steps in the same order as ApplyCardRunnable.
 */
package com.obvelor.editor;

final class ApplyCardTask implements Runnable {
    private ElementState settings;
    private TreeItem card;
    private SpreadsheetTable view;

    ApplyCardTask(SpreadsheetTable view, ElementState settings, TreeItem card) {
        this.view = view;
        this.settings = settings;
        this.card = card;
    }

    public final void run() {
        // The selection must be set before the event fires, or listeners would read the previous
        // selection.
        this.settings.setSelectionElements(new TreeItem[]{this.card}, 2);
        this.view.getModel2().fireEvent(new RowEvent(this, this.view.getModel2(), this.settings, 3));
    }
}
