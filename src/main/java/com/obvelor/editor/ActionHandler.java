/*
 * Swing action that copies the host table's selected elements into the project selection, records
 * a model state, then fires a row event for the project's current item.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ActionHandler extends AbstractAction {

	private SpreadsheetTable host;
	
	ActionHandler(SpreadsheetTable host) {
		this.host = host;
	}
	
	public void actionPerformed(ActionEvent event) {
		TreeItem[] items = null;
		// Returns without touching selection or history when the host reports no selection.
		if ((items = this.host.getSelectedElements()) == null) { return; }
		this.host.getProject().setSelectionElements(items, 2);
		this.host.getModel2().recordState(this.host.getProject());
		// The current item is read only after the selection and state updates above have run.
		RowEvent command = new RowEvent(this.host.getProject().getCurrent(), 
				this.host.getModel2(), this.host.getProject(), 3);
		this.host.getModel2().fireEvent(command);
	}
}
