/*
 * Action listener that passes the selected state of the editor's metrics toggle to
 * DeckView.applyShowMetrics each time it fires.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SecondOptionToggleListener implements ActionListener {
	private DeckView editor;
	
	SecondOptionToggleListener(DeckView editor) {
		this.editor = editor;
	}
	
	public final void actionPerformed(ActionEvent e) {
		DeckView.applyShowMetrics(this.editor, editor.metricsToggle.isSelected());
	}
}
