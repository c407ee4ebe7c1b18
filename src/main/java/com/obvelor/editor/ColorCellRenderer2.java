package com.obvelor.editor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders a color cell, marking colors that are used in the project.
 */
final class ColorCellRenderer2 extends DefaultTableCellRenderer {
    private ColorPalettePanel panel;

    /**
     * @param colorPanel ColorPalettePanel
     */
    ColorCellRenderer2(final ColorPalettePanel colorPanel) {
        super();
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
        // Every cell shares one renderer component, so image, color and border are reset on each
        // call.
        Color color = (Color) o;
        // Project colors get the check mark; the match uses Color.equals.
        if (panel.projectColors.contains(color)) {
            panel.cellRenderer.image = panel.checkIcon;
        } else {
            panel.cellRenderer.image = null;
        }
        panel.cellRenderer.color = color;
        // Selected cells are drawn with a border.
        panel.cellRenderer.bordered = isSelected;
        return panel.cellRenderer;
    }
}
