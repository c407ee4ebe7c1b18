package com.obvelor.editor;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class FocusHandler2 implements FocusListener {

		private DeckView owner;

		FocusHandler2(DeckView owner) {
			super();
			this.owner = owner;
		}

		// Switches the active model to focus mode 1 and posts the change.
		@Override
		public void focusGained(FocusEvent e) {

			// The guard avoids re-posting when already in mode 1. The selection is cleared before
			// the mode changes.
			if (owner.getProject().getSelectionMode() != 1) {					
								
				// Clear existing selection.
				owner.getCardTable().clearSelection();

				// The model is posted before the save command, which both focus handlers send with
				// argument 3.
				owner.getProject().setSelectionElements(null, 1);
				
				// Post the changed model.
		    	owner.selectedSheet.recordState(owner.getProject());
		    	
		    	// Post a save command.
		    	owner.selectedSheet.fireEvent(new RowEvent(this, owner.selectedSheet, owner.getProject(),
		    		3));

			}
			
		}

		// Switches the active model to focus mode 3 and posts the change.
		@Override
		public void focusLost(FocusEvent e) {

			// Losing focus switches to mode 3 once, then posts the model and a save command.
			if (owner.getProject().getSelectionMode() != 3) {

				owner.getProject().setSelectionElements(null, 3);
				
				// Post the changed model.
		    	owner.selectedSheet.recordState(owner.getProject());		    			    	
		    	
		    	// Post a save command.
		    	owner.selectedSheet.fireEvent(new RowEvent(this, owner.selectedSheet, owner.getProject(),
		    		3));
		    	
			}
			
		}

	}
