package com.obvelor.grid;

import java.awt.Insets;

import javax.swing.JTextArea;

/**
 * Word-wrapping text area used by the cell renderer.
 */
public final class HeaderArea extends JTextArea {

	/**
	 * Creates a new text area for showing cell headers.
	 * 
	 * @param parent
	 *            the renderer that created this area
	 */
	public HeaderArea(CellRenderer parent) {
		this.setMargin(new Insets(0, 0, 0, 0));
		// Long headers break at word boundaries within the cell width instead of being cut.
		this.setWrapStyleWord(true);
		this.setLineWrap(true);
	}
}
