package com.obvelor.grid;

/**
 * A read-only Card editor.
 *
 */
public final class RestrictedCardView extends RichTextEditor {

	public RestrictedCardView( Selection selection ){
		
		super( selection );
	}

	/**
	 * Always returns true.
	 */
	@Override
	public final boolean isSelectable(){
		
		return true;
	}

	/**
	 * Always returns false.
	 */
	@Override
	public final boolean isBusy(){
		
		return false;
	}

	/**
	 * Always returns false.
	 */
	@Override
	public final boolean isEnabled(){
		
		// Disabled yet selectable: it can be chosen but takes no input.
		return false;
	}
	
	
}
