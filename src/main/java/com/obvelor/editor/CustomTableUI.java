/*
 * Installs the default table UI, then swaps its cell renderer pane for a CellPaneRenderer built on
 * this UI. It keeps the SpreadsheetTable it was created for.
 */
package com.obvelor.editor;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.plaf.basic.BasicTableUI;

public final class CustomTableUI extends BasicTableUI {

    final SpreadsheetTable spreadsheet;

    public CustomTableUI( SpreadsheetTable table ) {
        this.spreadsheet = table;
    }

    @Override
    public final void installUI (JComponent c) {
        super.installUI (c);
        this.table = (JTable) c;
        // The old pane is removed before the new one is added, so the table holds a single
        // renderer pane.
        this.table.remove (rendererPane);
        rendererPane = new CellPaneRenderer( this );
        this.table.add (rendererPane);
    }

} // CustomTableUI
