package com.obvelor.grid;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class ProjectFocusListener implements FocusListener {

	private ProjectEditorPanel panel;
	
	ProjectFocusListener( ProjectEditorPanel panel ){
		
		this.panel = panel;
	}
	
	/**
	 * Loads the current node's label into the editor.
	 */
	public final void focusGained( FocusEvent event ) {
		
		// Needs currentDeck set; the label replaces whatever text the editor holds.
		panel.editor.replaceText( panel.currentDeck.getLabel() );
	}

	/**
	 * Fires a <code>NodeEvent</code> of type 3
	 * to update the node with this text.
	 */
	public final void focusLost( FocusEvent event ) {
		
		// Needs currentProject set; the editor is the source, and the event carries the selected
		// node and the current deck.
		panel.currentProject.fireEvent( new NodeEvent( panel.editor, panel.getSelectedNode(), panel.currentDeck, 3 ) );
		
	}

}
