package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Confirms the dialog (Ok) when the item picker it is bound to reports Enter.
 */
final class PickerOkListener implements ActionListener {

	private ExportOptionsDialog target;

	PickerOkListener(ExportOptionsDialog target) {

		this.target = target;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {

		target.confirmOk();
	}
}
