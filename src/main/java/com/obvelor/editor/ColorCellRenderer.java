/*
 * Draws colour cells with one shared component from the panel, reset on each call.
 */
package com.obvelor.editor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class ColorCellRenderer extends DefaultTableCellRenderer {
	private ColorPalettePanel owner;
	ColorCellRenderer(ColorPalettePanel panel) {
		this.owner = panel;
	}

	@Override
	public final Component getTableCellRendererComponent(
			JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int col) {
		Color c = (Color)value;
		// Each call overwrites the shared renderer's fields, so this must run before every paint
		// of a cell. A check icon appears only when the colour is one of the project's colours,
		// and the selected cell gets a border.
		owner.cellRenderer.image = owner.projectColors.contains(c) ? owner.checkIcon : null;
		owner.cellRenderer.color = c;
		owner.cellRenderer.bordered = isSelected;
		return owner.cellRenderer;
	}

}
