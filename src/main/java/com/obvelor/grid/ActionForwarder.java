/*
 * Routes every action event it receives, whatever its contents, to the search method of the
 * find-and-replace panel given at construction.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the panel's search.
 */

final class ActionForwarder implements ActionListener {

	private FindReplacePanel panel;
	
	ActionForwarder( FindReplacePanel panel ){	
		this.panel = panel;
	}
	
	public final void actionPerformed( ActionEvent event ){
		
		panel.search();
	}
	
}
