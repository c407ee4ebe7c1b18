/*
 * Action listener that ignores its palette argument and does nothing when an action fires.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class IdleActionListener implements ActionListener {

	IdleActionListener(ColorPalettePanel paletteCopy) {
	}

	public final void actionPerformed(ActionEvent actionevent) {
	}
}
