package com.obvelor.grid;

import java.awt.Insets;

import javax.swing.JTextArea;

/**
 * Word-wrapping text area used by the cell renderer.
 */
public final class ContentArea extends JTextArea {

	/**
	 * Creates a new text area for showing cell content.
	 * 
	 * @param parent
	 *            the renderer that created this area
	 */
	public ContentArea(CellRenderer parent) {
		this.setMargin(new Insets(0, 0, 0, 0));
		// Long titles break at word boundaries within the cell width instead of being cut.
		this.setWrapStyleWord(true);
		this.setLineWrap(true);
	}
}
