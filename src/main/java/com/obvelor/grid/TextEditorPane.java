package com.obvelor.grid;

import com.obvelor.editor.Project;

import javax.swing.text.BadLocationException;

/**
 * A scroll-able pane that implements
 * our basic Card editor stuff.
 * <br><br>Each pane keeps a reference to its
 * host editor <code>host</code>.
 *
 */
public final class TextEditorPane extends ScrollPane {
	
	/**
	 * True only during setTextSilently, so edits made there can be told apart from the user's.
	 */
	boolean suppressEvents;
	EditorBridge host;
	TextComponent textArea;
		
	public TextEditorPane( EditorBridge host ){
	
		super();
		this.suppressEvents = false;
		this.host = host;

		textArea = new TextComponent();
		
		textArea.addFocusListener( new EditorFocusListener( this ) );
		textArea.getDocument().addDocumentListener( new EditorDocumentListener( this ) );
		
		getViewport().add( textArea );
	}
		
	public final void setModel( Project project ){
		
		textArea.setModel( project );
	}
	
	/**
	 * Replaces whatever text is currently in the
	 * text area with the string specified.
	 */
	protected final void replaceText( String t ){
		
		try {
			
			// Two document events follow, a remove and then an insert. The insert needs
			// textArea.project set by setModel first.
			textArea.getDocument().remove( 0, textArea.getDocument().getLength() );
			textArea.getDocument().insertString( 0, t, textArea.project.getSettings().defaultStyle );
		}
		catch( BadLocationException e ) {
			
			// If either step fails the method returns quietly, and the area may be left empty.
			return;
		}

	}
	
	protected final void setTextSilently( String text ){
		
		// Raised before the replace so both the remove and insert events see it.
		suppressEvents = true;
		this.replaceText( text );
		suppressEvents = false;	
	}
	
	/**
	 * Passes the focus request on to the text area.
	 */
	@Override
	public final void requestFocus(){
		
		textArea.requestFocus();
	}

	protected final void moveCaret( int position ){

		textArea.setCaretPosition( position );
	}
	
}
