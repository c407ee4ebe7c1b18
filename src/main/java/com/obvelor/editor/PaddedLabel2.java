/*
 * A label that shows NotesDialog.linkIcon, with 4 pixels of empty space above and below.
 */
package com.obvelor.editor;

import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

final class PaddedLabel2 extends JLabel {

	public PaddedLabel2(NotesDialog target) {
		
		super(NotesDialog.linkIcon);

		setBorder(new EmptyBorder(4,0,4,0));
	} 
}
