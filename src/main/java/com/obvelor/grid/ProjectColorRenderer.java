/*
 * Draws each project grid cell with the panel's shared swatch component, setting its color, a
 * selection border and a check mark for any color that is not white.
 */
package com.obvelor.grid;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class ProjectColorRenderer extends DefaultTableCellRenderer
{
	private ColorPalettePanel panel;

	ProjectColorRenderer(ColorPalettePanel gridViewPanel)
	{
		this.panel = gridViewPanel;
	}

	/**
	 * overridden method to produce custom swatches
	 */
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		// White and empty cells get no check mark; getRGB compares all four channels, so a
		// translucent white still gets one.
		if (value == null || ((Color) value).getRGB() == Color.white.getRGB())
		{
			panel.swatchRenderer.icon = null;
		}
		else
		{
			panel.swatchRenderer.icon = panel.checkIcon;
		}

		panel.swatchRenderer.color = (Color) value;
		panel.swatchRenderer.bordered = isSelected;

		return panel.swatchRenderer;
	}
}
