/*
 * Opens the shared color chooser on the color in the selected project cell and hands a copy of it
 * to the OK and Cancel actions, which act on the result.
 */
package com.obvelor.grid;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JColorChooser;
import javax.swing.JDialog;

final class EditProjectColorAction implements ActionListener
{
	private ColorPalettePanel panel;

	EditProjectColorAction(ColorPalettePanel gridViewPanel)
	{
		this.panel = gridViewPanel;
	}

	public final void actionPerformed(ActionEvent event)
	{
		int row = panel.projectTable.getSelectedRow();
		int column = panel.projectTable.getSelectedColumn();

		if (row < 0 || column < 0)
			return;

		// get project color
		final Color oldColor = (Color) panel.projectTable.getModel().getValueAt(row, column);
		// The copy is built from getRGB, so it holds the same red, green and blue with full alpha.
		final Color newColor = new Color(oldColor.getRGB());

		// get color chooser
		final JColorChooser colorChooser = panel.getColorChooser();
		// Preloads the shared chooser, which otherwise keeps the last color picked in any dialog.
		colorChooser.setColor(oldColor);

		// set up OK and Cancel buttons

		ActionListener ok = new EditProjectColorOkAction(this.panel, colorChooser, newColor);
		ActionListener cancel = new EditProjectColorCancelAction(this.panel);

		// set up color chooser dialog
		final JDialog dialog = JColorChooser.createDialog(null, "Choose Color", true, colorChooser, ok, cancel);

		// show dialog
		colorChooser.setVisible(true);
		// The dialog is modal, so this call returns only after OK or Cancel closes it.
		dialog.setVisible(true);
	}
}
