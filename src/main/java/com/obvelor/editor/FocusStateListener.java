/*
 * Switches the deck view to mode 1 when focus arrives, and on focus loss reports its notes view as
 * edited unless focus moved to a progress dialog.
 */
package com.obvelor.editor;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class FocusStateListener implements FocusListener {
	private DeckView owner;
	
    FocusStateListener(DeckView s) {
    	owner = s;
    }
    
    public final void focusGained(FocusEvent  e) {
    	owner.selectMode(1);
    }
    public final void focusLost(FocusEvent  e) {
    	if (e.getOppositeComponent() instanceof ProgressDialog) return;
        owner.notifyDateEdited(owner.notesView);
    }
}
