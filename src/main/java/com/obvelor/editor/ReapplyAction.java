/*
 * A button handler that applies the button's index as the project selection's order, then records,
 * marks and announces the change on the selected sheet.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReapplyAction implements ActionListener
{
	private DayToggleButton owner;
	
	
	/**
	 * Constructs the object
	 */
	ReapplyAction(DayToggleButton button, DeckView view)
	{
		super();
		owner = button;
	}
	
	
	/**
	 * Implements the handler.
	 */
	public final void actionPerformed(ActionEvent event)
	{
		// owner.owner is the view that holds the button. Its project's selection receives the
		// button's index.
		owner.owner.getProject().getSelection().setOrder(owner.index);
		// The state is recorded after the order changes and before the event fires, so listeners
		// see the stored state.
		owner.owner.selectedSheet.recordState(owner.owner.getProject());
		owner.owner.selectedSheet.setModified(true);
		// Event kind 9 is sent to the sheet's listeners together with the project.
		owner.owner.selectedSheet.fireEvent(new RowEvent(this, owner.owner.selectedSheet, owner.owner.getProject(), 9));
	}

}
