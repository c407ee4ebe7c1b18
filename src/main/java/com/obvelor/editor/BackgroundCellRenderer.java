package com.obvelor.editor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders a color cell, marking every color other than white.
 */
final class BackgroundCellRenderer extends DefaultTableCellRenderer {
    private ColorPalettePanel panel;

    /**
     * @param colorPanel ColorPalettePanel
     */
    BackgroundCellRenderer(final ColorPalettePanel colorPanel) {
        this.panel = colorPanel;
    }

    /**
     * Inserts a colored panel
     * @param table JTable
     * @param o Object
     * @param isSelected boolean
     * @param hasFocus boolean
     * @param aRow int
     * @param aCol int
     * @return Component
     */
    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object o, final boolean isSelected, 
            final boolean hasFocus, final int aRow, final int aCol) {
        // The shared renderer component is reset on every call, so no state leaks between cells.
        Color color = (Color) o;
        // Null and white show no check mark; white is matched by RGB, alpha included.
        if (color == null || color.getRGB() == Color.white.getRGB()) {
            panel.cellRenderer.image = null;
        } else {
            panel.cellRenderer.image = panel.checkIcon;
        }
        panel.cellRenderer.color = (Color) o;
        panel.cellRenderer.bordered = isSelected;
        return panel.cellRenderer;
    }
}
