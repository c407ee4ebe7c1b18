package com.obvelor.editor;

/**
 * Puts the panel's resultItem into resultTable's model and fires a data change so the rows redraw.
 */
final class RefreshTableTask implements Runnable {
    private ToggleViewAction owner;

    RefreshTableTask(ToggleViewAction owner) {
        this.owner = owner;
    }

    public final void run() {
        DraggableTable2 t2 = this.owner.panel.resultTable;
        ((ItemTableModel2) t2.getModel()).setItem(this.owner.panel.resultItem);
        t2 = this.owner.panel.resultTable;
        ((ItemTableModel2) t2.getModel()).fireTableDataChanged();
    }
}
