package com.obvelor.grid;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class StandardColorRenderer extends DefaultTableCellRenderer
{
	private ColorPalettePanel panel;

	StandardColorRenderer(ColorPalettePanel gridViewPanel)
	{
		this.panel = gridViewPanel;
	}

	/**
	 * overridden method to produce custom swatches
	 */
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		// Every standard cell is non-null. The check marks standard colors equal, by full ARGB, to
		// some project color.
		Color standard = ((Color) value);

		// show a check for any project colors that match this standard
		if (panel.projectColors.contains(standard))
		{
			panel.swatchRenderer.icon = panel.checkIcon;
		}
		else
		{
			panel.swatchRenderer.icon = null;
		}

		panel.swatchRenderer.color = standard;
		panel.swatchRenderer.bordered = isSelected;

		return panel.swatchRenderer;
	}
}
