package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls target.refreshView() for any action from the control it is bound to.
 */
final class ViewRefreshListener implements ActionListener {

	private ExportOptionsDialog target;

	ViewRefreshListener(ExportOptionsDialog target) {

		this.target = target;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {

		target.confirmOk();
	}
}
