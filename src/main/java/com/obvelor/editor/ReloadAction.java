/*
 * Action that hides the explorer's other view and notifies the owner's context listeners of page
 * change 12, the same steps a double click in the results performs.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReloadAction implements ActionListener {
    private SearchResultsPanel owner;
    
    ReloadAction(SearchResultsPanel owner1) {
        owner = owner1;
    }
    
	public void actionPerformed(ActionEvent e) {
		owner.context.setExplorerOtherVisible(false);
	    PageChangeEvent pagev = new PageChangeEvent(this, owner.context, 
	            12);
	    owner.context.notifyListeners(pagev);
	}
}
