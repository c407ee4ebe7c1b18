/*
 * Collects two separator strings for text import and export: one placed between decks and cards,
 * and one between each element's title and description. The constructor lays out both headings,
 * hints and fields in a single vertical box inside a fixed 400 by 300 dialog, with the fields
 * prefilled with defaults. When the dialog is accepted, accept copies the current text of both
 * fields into the delimiters array, so callers should read that array only after acceptance.
 */
package com.obvelor.grid;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Prompts the user for separator and delimiter values used when
 * importing and exporting a project as text.
 *
 */
public final class DelimiterSettingsDialog extends CardDialog {

	private JTextField elementSeparatorField, contentSeparatorField;
	/**
	 * Null until accept runs; afterwards index 0 holds the element separator and index 1 the
	 * content separator, taken exactly as typed, including empty text.
	 */
	String delimiters[];
	
	public DelimiterSettingsDialog( Frame owner ){
		
		super( owner );
		setTitle( "Project Text Import & Export Delimiters" );
		
		JPanel panel = new JPanel( new FlowLayout( FlowLayout.LEFT, 0, 0 ) );
		
		elementSeparatorField = new JTextField( "###" );
		contentSeparatorField = new JTextField( "|" );
		
		Box vb = Box.createVerticalBox();
		
		vb.add( new DelimiterLabel( this, "Element Separator" ) );
		vb.add( new JLabel( "Enter text to use between individual decks & cards:" ) );
		vb.add( Box.createVerticalStrut( 4 ) );
		vb.add( elementSeparatorField );
		vb.add( Box.createVerticalStrut( 16 ) );
		vb.add( new DelimiterLabel( this, "Content Separator" ) );
		vb.add( Box.createVerticalStrut( 4 ) );
		vb.add( new JLabel( "Enter text to use between each element's" ) );
		vb.add( new JLabel( "title and description:" ) );
		vb.add( contentSeparatorField );
		
		panel.add( vb );
		setContent( panel );
		
		setSize( new Dimension( 400, 300 ) );
		setResizable( false );
		
	}

	@Override
	public final boolean accept() {
		
		// A new array is built on every accept, so a second acceptance replaces earlier values
		// rather than editing them in place.
		this.delimiters = new String[] { elementSeparatorField.getText(), contentSeparatorField.getText() };
		return true;
	}
}
