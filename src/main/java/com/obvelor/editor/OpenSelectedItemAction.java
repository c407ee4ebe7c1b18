/*
 * Deletes the style selected in the dialog's style panel, then refreshes the list.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenSelectedItemAction implements ActionListener {
	private StyleChooserDialog owner;
	OpenSelectedItemAction(StyleChooserDialog dialog) {
		this.owner = dialog;
	}
	public final void actionPerformed(ActionEvent ev) {
		TextStyle card = owner.stylePanel.getSelectedItem();
		// Nothing happens when nothing is selected, and the shared default style cannot be
		// deleted.
		if (card==null) {
			return;
		}
		if (card==StyleChooserDialog.defaultStyle) {
			return;
		}
		owner.deleteStyle(card);
		owner.refreshStyles();
	}
}
