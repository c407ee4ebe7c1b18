package com.obvelor.grid;

import java.awt.Frame;

/**
 * Dialog titled "Flag" that always accepts.
 *
 */
public class FlagDialog extends CardDialog {

	public FlagDialog( Frame parent ){
		
		super( parent );
		setTitle( "Flag" );
		
		
	}

	/**
	 * Returns true unconditionally, because there is no input to check.
	 */
	@Override
	public final boolean accept() {
		return true;
	}
	
}
