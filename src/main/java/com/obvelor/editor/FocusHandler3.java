/*
 * Keeps a report view's label field and selection mode in step with keyboard focus: gaining focus
 * switches the selection to mode 1, and losing it switches to mode 3.
 */
package com.obvelor.editor;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class FocusHandler3 implements FocusListener {
	FocusHandler3(final ReportView owner) {
		super();
		
		this.owner = owner;
	}
	
	public void focusGained(final FocusEvent e) {
		// The contents are compared, so any field text that differs from the card label
		// is reset.
		if (this.owner.card != null && this.owner.card.getLabel() != null) {
			if (this.owner.labelField.getText() != null && !this.owner.labelField.getText().equals(this.owner.card.getLabel())) {
				this.owner.labelField.setLabelText(this.owner.card.getLabel());
			}
		}
		
		// The switch, the recorded state and the RowEvent happen only when the mode actually
		// changes, so repeated focus events do not record duplicate states.
		if (this.owner.selection().getSelectionMode() != 1) {
			this.owner.selection().setSelectionElements(null,1);
		
			this.owner.selectedSheet.recordState(this.owner.selection());
			
			this.owner.selectedSheet.fireEvent(new RowEvent(this,this.owner.selectedSheet,this.owner.selection(),3));
		}
	}
	
	public void focusLost(final FocusEvent e) {
		// This event fires on every focus loss, before any mode change and whether or not one
		// happens.
		this.owner.selectedSheet.fireEvent(new SncEvent(this.owner,this.owner.selection(),this.owner.card,3));

		if (this.owner.selection().getSelectionMode() != 3) {
			this.owner.selection().setSelectionElements(null,3);
		
			this.owner.selectedSheet.recordState(this.owner.selection());
		
			this.owner.selectedSheet.fireEvent(new RowEvent(this,this.owner.selectedSheet,this.owner.selection(),3));
		}
	}
	
	private ReportView owner;
}
