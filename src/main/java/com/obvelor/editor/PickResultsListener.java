/*
 * Opens the item chooser for the report view's sheet, selection and card, and hands any chosen
 * items to the view's pickResults.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PickResultsListener implements ActionListener {
	
	PickResultsListener(final ReportView owner) {
		super();
		
		this.owner = owner;
	}
	
	public void actionPerformed(final ActionEvent e) {
		// Sheet and card are read when the action fires, so the chooser sees their current values.
		final Project selectedSheet = this.owner.selectedSheet;
		
		final TreeItem noteLabel = this.owner.card;
		
		final ChooseItemsDialog chooseItems = ChooseItemsDialog.show(selectedSheet,this.owner.selection(),noteLabel,null,true);
		
		// An empty choice leaves the report view unchanged.
		if (chooseItems.getSelectedItems().size() > 0) {
			this.owner.pickResults(chooseItems.getSelectedItems());
		}
	}
	
	private ReportView owner;
}
