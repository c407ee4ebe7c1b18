/*
 * Selects one card in the given element state, then fires a row event of kind 3 through the
 * table's second model. The selection is set first, so listeners that handle the event read the
 * state with that card already selected.
 */
package com.obvelor.editor;

final class ApplyCardRunnable implements Runnable {
    private ElementState settings;
    private TreeItem card;
    private SpreadsheetTable view;

    ApplyCardRunnable(SpreadsheetTable table, ElementState state, TreeItem card) {
        this.view = table;
        this.settings = state;
        this.card = card;
    }

    public final void run() {
        this.settings.setSelectionElements(new TreeItem[]{this.card}, 2);
        // The event reuses the same model instance as its source model, and passes the updated
        // state along with it.
        this.view.getModel2().fireEvent(new RowEvent(this, this.view.getModel2(), this.settings, 3));
    }
}
