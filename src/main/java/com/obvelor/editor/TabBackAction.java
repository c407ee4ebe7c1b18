/*
 * Passes the current caret position and -1 to the pane's setIntValue each time the action fires.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class TabBackAction extends AbstractAction {

	private TabbedCardPane textPane;

	TabBackAction(TabbedCardPane textPane) {
		this.textPane = textPane;
	}

	public final void actionPerformed(ActionEvent e) {
		int pos = textPane.getCaretPosition();
		textPane.setIntValue(pos,-1);
	}

}
