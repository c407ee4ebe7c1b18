/*
 * On action, reloads the colour palette panel through its reload method.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetActionListener implements ActionListener {
	private ColorPalettePanel owner;
	ResetActionListener(ColorPalettePanel panel) {
		this.owner = panel;
	}
	public final void actionPerformed(ActionEvent ev) {
		owner.reload();
	}
}
