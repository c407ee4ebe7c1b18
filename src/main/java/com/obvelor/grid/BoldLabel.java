/*
 * Creates a label that shows the given text in a bold version of the font it inherits.
 */
package com.obvelor.grid;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;

/**
 * Renders a bold title to the user.
 *
 */
final class BoldLabel extends JLabel {

	public BoldLabel( Category category, String text ){
		
		// The public form passes no colour to the private constructor.
		this( category, text, null );
	}
	
	private BoldLabel( Category category, String text, Color color ){
		
		super( text );
		setFont( getFont().deriveFont( Font.BOLD ) );
	}
	
}
