/*
 * Turns a double click in the search results into navigation by hiding the explorer's other view,
 * then notifying the context's listeners of page change 12; single clicks do nothing.
 */
package com.obvelor.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DoubleClickAdapter extends MouseAdapter {
    private SearchResultsPanel owner;
    
    DoubleClickAdapter(SearchResultsPanel owner1) {
        owner = owner1;
    }
	
	@Override
    public void mouseClicked(MouseEvent e) {
		// go to the editor page
		if(e.getClickCount() == 2) {
			
			owner.context.setExplorerOtherVisible(false);
			
		    PageChangeEvent pagev = new PageChangeEvent(this, owner.context, 
		            12);
		    owner.context.notifyListeners(pagev);
		}
	}
}
