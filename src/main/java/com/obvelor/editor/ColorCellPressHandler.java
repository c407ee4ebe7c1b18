package com.obvelor.editor;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Handles button presses on the preset cells.
 */
final class ColorCellPressHandler extends MouseAdapter {
    private ColorPalettePanel panel;

    /**
     * @param colorPanel ColorPalettePanel
     */
    ColorCellPressHandler(final ColorPalettePanel colorPanel) {
        super();
        this.panel = colorPanel;
    }

    /**
     * Picks the color of the pressed cell, if it has one.
     * 
     * @param event
     *            MouseEvent
     */
    @Override
    public final void mousePressed(final MouseEvent event) {
        int j = panel.standardTable.columnAtPoint(event.getPoint());
        int i = panel.standardTable.rowAtPoint(event.getPoint()); 
        // A press outside every cell gives -1 and is ignored.
        if (j < 0 || i < 0) {
            return;
        }
        // The grid is indexed row first, then column.
        Color selected = panel.standardGrid[i][j];
        // Empty grid slots hold null and pick nothing.
        if (selected == null) {
            return;
        }
        ColorPalettePanel.selectInStandard(panel, selected);
    }

}
