package com.obvelor.editor;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

/**
 * Updates the view's columns when it is resized and notifies the
 * selected sheet of the change.
 */
final class SplitPaneResizeListener implements ComponentListener {
	private DeckView owner;
	
    SplitPaneResizeListener(DeckView s) {
        owner = s;
    }
    
    public final void componentResized(ComponentEvent  e) {
    	// With no selected sheet there is nothing to notify, so the resize is ignored.
    	if (owner.selectedSheet == null)
    		return;
    	
        // Columns are updated before the event fires, so listeners see the new layout.
        owner.updateColumns();
        owner.selectedSheet.fireRowEvent(
                new RowEvent(this, owner.selectedSheet,
                    		owner.getProject(),
							3));
    }
    public final void componentMoved(ComponentEvent  e) {}
    public final void componentShown(ComponentEvent  e) {}
    public final void componentHidden(ComponentEvent  e) {}
}
