/*
 * Shows a section heading in the delimiter dialog as bold label text.
 */
package com.obvelor.grid;

import java.awt.Font;

import javax.swing.JLabel;

final class DelimiterLabel extends JLabel {

	public DelimiterLabel( DelimiterSettingsDialog dialog, String text ){
		
		super( text );
		setFont( getFont().deriveFont( Font.BOLD ) );

	}
	
}
