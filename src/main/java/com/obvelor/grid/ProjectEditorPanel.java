/*
 * Hosts a spell-checking text pane inside a scroll pane that fills the panel, and ties it to the
 * current project and deck. setProject hands the project to the editor, while selection and folder
 * changes set the current deck; refreshDisplay then points the editor's undo manager at that deck
 * and attaches it. The focus listener added in the constructor loads the deck's label into the
 * editor on focus gain and fires a node event through the current project on focus loss. Several
 * overrides, such as the add and delete handlers, have empty bodies.
 */
package com.obvelor.grid;

import com.obvelor.editor.Project;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

/**
 * Panel that edits the text of the selected node.
 *
 */
public final class ProjectEditorPanel extends ButtonBarPanel {
	
	SpellingTextPane editor;
	
	public ProjectEditorPanel( Selection selection ){
		
		super( selection );
		
		setLayout( new BorderLayout( 0, 0 ) );
		
		editor = new SpellingTextPane();
		add( new ScrollPane( editor ), BorderLayout.CENTER );
		
		// The listener reads currentDeck and currentProject from this panel, so both should be set
		// before the editor can take or lose focus.
		editor.addFocusListener( new ProjectFocusListener( this ) );
	}

	@Override
	public final void setContentVisible( boolean visible ) {
		
		
	}

	@Override
	public final void setActive( boolean active ){
		
		
	}

	@Override
	public final void onDelete() {
		
	}

	@Override
	public final void onAdd() {
		
		
	}

	@Override
	public final void onDeleteAll(){
		
		
	}

	@Override
	public final void onEditWindow() {
		

	}
	
	/**
	 * Handles theme change, node selection changed.
	 */
	@Override
	public final void onSelectionChanged( ActionCommand command ){
		
		super.onSelectionChanged( command );
		
		// Type 1 moves the panel to the target's deck and passes the command on to the editor;
		// type 6 resets the theme; any other type gets only the superclass handling.
		if( command.getType() == 1 ) {
			
			setDeck( command.getTarget().getDeck() );
			editor.handleEvent( command );

		}
		else if( command.getType() == 6 ) {
			
			Font font = Theme.getFont();
			Theme.reset();
			
		}
		
	}

	@Override
	public final void applyFontColor( Font font, Color color ) {
		
		
	}

	@Override
	public final void setProject( Project project ) {
		
		// currentProject is also read by the focus listener when it fires node events.
		currentProject = project;
		editor.setModel( project );
	}

	public final void setFilter( ProjectEvent event ) {
		
		
	}

	/**
	 * Shows the node selected in the event.
	 */
	@Override
	public final void onFolderChanged( ChangeEvent event ) {
		
		// Only change events of type 0 switch the deck; setDeck must run before refreshDisplay,
		// because refreshDisplay reads currentDeck.
		if( event.getType() == 0 ) {
			
			ProjectNode selectedNode = event.getItem().getNode();
			
			this.setDeck( selectedNode );
			this.refreshDisplay();
		}

	}
	
	@Override
	public final void setDeck( ProjectNode node ){
		
		this.currentDeck = node;
	}

	@Override
	public final void refreshDisplay(){
		
		// The manager is chosen from the current deck before it is attached, so the attached
		// manager belongs to that deck.
		editor.setUndoManager( this.currentDeck );
		editor.attachUndoManager();
	}
	
	@Override
	public final void onNodeEvent( NodeEvent event ){
		
		
	}

}
