/*
 * Shows a color palette for the selected project, preselected with the button's color, and sets
 * the chosen color only on OK.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class OpenDialogAction implements ActionListener {
	
	private ColorButton owner;
	
	OpenDialogAction(ColorButton w) {
		owner = w;
	}
	
	public final void actionPerformed(ActionEvent e) {
		Project root = Snc.getApp().getSelectedProject();
		// The button must sit in a JDialog's root pane, because the root pane's parent is cast to
		// JDialog.
		ColorPaletteDialog pd = new ColorPaletteDialog(
				(JDialog)(owner.getRootPane().getParent()),
				root.getSelection());
		pd.setProject(root);
		pd.refresh();
		pd.selectColor(owner.getColor());
		pd.showCentered(true);
		if (pd.getResult() == BaseDialog.OK_OPTION) {
			owner.setColor(pd.getSelectedColor());
		}
	}
}
