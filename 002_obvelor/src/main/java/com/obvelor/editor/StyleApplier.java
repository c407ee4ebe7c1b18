package com.obvelor.editor;

import javax.swing.text.MutableAttributeSet;

import com.obvelor.snc.model.AttributeChange;

/**
 * A non-editable view used to apply style changes
 * to the underlying document.
 *
 */
final class StyleApplier extends BaseDeckPanel {

	/**
	 * Builds on the given selection; the view never accepts edits.
	 */
	StyleApplier( FindReplacePanel panel, Selection selection ){

		super( selection );
	}

	/**
	 * Attempts to apply style changes, using document coordinates.
	 * Types between 10 and 99 are applied as paragraph attributes,
	 * everything else as character attributes.
	 */
	@Override
	protected final void applyStyle( AttributeChange change ) {
		
		// Without a project there are no settings to turn the change into attributes, so nothing
		// happens.
		if( project == null ) return;
		
		MutableAttributeSet attributes;
		Settings settings;
		
		settings = project.getSettings();
		if( (attributes = settings.toAttributes( change )) != null ) {
			
			try{
				// A change whose end lies past the text is dropped whole, not applied in part.
				if( textPane.getLength() >= change.getEnd() ) {
					
					// Bounds are exclusive: 10 and 99 go to paragraphs, 9 and 100 to characters.
					if( change.getType() > 9 && change.getType() < 100 ) {
						textPane.setParagraphAttributes( change.getOffset(), change.getLength(), attributes, false );
					}
					else {
						textPane.setCharacterAttributes( change.getOffset(), change.getLength(), attributes, false );	
					}
					
				}
			}
			catch( Throwable e ){
				// Any failure, including runtime errors, is printed and swallowed, so the caller
				// never sees it.
				e.printStackTrace();	
			}
		}
		
	}
	
	@Override
	final boolean isEditable(){
		
		return false;
	}
	
}
