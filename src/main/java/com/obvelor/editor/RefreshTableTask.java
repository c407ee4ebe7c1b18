package com.obvelor.editor;

/**
 * Puts the view's root into its table's model and fires a data change so the rows redraw.
 */
final class RefreshTableTask implements Runnable {
    private ToggleViewAction owner;

    RefreshTableTask(ToggleViewAction owner) {
        this.owner = owner;
    }

    public final void run() {
        DraggableTable2 t2 = this.owner.owner.table;
        ((ItemTableModel2) t2.getModel()).setItem(this.owner.owner.root);
        t2 = this.owner.owner.table;
        ((ItemTableModel2) t2.getModel()).fireTableDataChanged();
    }
}
