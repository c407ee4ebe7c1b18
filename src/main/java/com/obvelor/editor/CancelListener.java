package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelListener implements ActionListener {
	
	//Instance Variables
	
	private BaseDialog dialog;

	//Public Constructors
	
	/**
	 * Creates a CancelListener with the given BaseDialog.
	 */
	CancelListener(BaseDialog dialog) {
		this.dialog = dialog;
	}
	
	/**
	 * Cancels the dialog for any action event, whatever its source.
	 */
	public final void actionPerformed(ActionEvent event) { this.dialog.cancel(); }
	
} // CancelListener
