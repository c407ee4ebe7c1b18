package com.obvelor.editor;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the color of the selected standard table cell to the panel.
 */
final class ColorCellSelectAction implements ActionListener {
    private ColorPalettePanel panel;

    /**
     * @param colorPanel ColorPalettePanel
     */
    ColorCellSelectAction(final ColorPalettePanel colorPanel) {
        super();
        this.panel = colorPanel;
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(final ActionEvent evt) {
        int i = panel.standardTable.getSelectedRow();
        int j = panel.standardTable.getSelectedColumn();
        if (i < 0 || j < 0) {
            return;
        }
        // Reads from the table model rather than the grid; the selected cell must hold a Color.
        Color selected = (Color) panel.standardTable.getModel().getValueAt(i, j);
        ColorPalettePanel.addFavorite(panel, selected);
    }

}
