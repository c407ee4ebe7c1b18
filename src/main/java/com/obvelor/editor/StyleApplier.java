package com.obvelor.editor;

import javax.swing.text.MutableAttributeSet;

import com.obvelor.snc.reference.ReferenceRange;

/**
 * A non-editable view used to apply style changes
 * to the underlying document.
 *
 */
final class StyleApplier extends SpellCheckTextPane {

	/**
	 * Builds on the given selection; the view never accepts edits.
	 */
	StyleApplier( Toolbar panel, ElementState selection ){

		super( selection );
	}

	/**
	 * Attempts to apply style changes, using document coordinates.
	 * Types between 10 and 99 are applied as paragraph attributes,
	 * everything else as character attributes.
	 */
	@Override
	protected final void scheduleHighlight( ReferenceRange change ) {
		
		// Without a project there are no settings to turn the change into attributes, so nothing
		// happens.
		if( model == null ) return;
		
		MutableAttributeSet attributes;
		Format settings;
		
		settings = model.getStyles();
		if( (attributes = settings.styleFor( change )) != null ) {
			
			try{
				// A change whose end lies past the text is dropped whole, not applied in part.
				if( document.getLength() >= change.getEnd() ) {
					
					// Bounds are exclusive: 10 and 99 go to paragraphs, 9 and 100 to characters.
					if( change.getIndex() > 9 && change.getIndex() < 100 ) {
						document.setParagraphAttributes( change.getStart(), change.getLength(), attributes, false );
					}
					else {
						document.setCharacterAttributes( change.getStart(), change.getLength(), attributes, false );	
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
	final boolean canEdit(){
		
		return false;
	}
	
}
