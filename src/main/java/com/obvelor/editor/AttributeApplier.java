/*
 * Runnable that applies one attribute set to the text range described by a ReferenceRange in a
 * highlighting pane's document. The range index decides whether paragraph or character attributes
 * are set.
 */
package com.obvelor.editor;

import com.obvelor.snc.reference.ReferenceRange;

import javax.swing.text.AttributeSet;

final class AttributeApplier implements Runnable {
	private HighlightingTextPane textPane;
	private ReferenceRange start;
	private AttributeSet attributes;

	AttributeApplier(HighlightingTextPane highlightingTextPane,
			ReferenceRange start, AttributeSet attributes) {
		this.textPane = highlightingTextPane;
		this.start = start;
		this.attributes = attributes;
	}

	@Override public final void run() {
		try {
			// Skips any range that ends past the document's current length.
			if (this.textPane.document.getLength() < this.start.getEnd()) {
				return;
			}
			// Indexes 10 through 99 get paragraph attributes; others, such as 5 or 100, get
			// character attributes. The false flag merges attributes rather than replacing them.
			if (this.start.getIndex() > 9
						&& this.start.getIndex() < 100) {
					this.textPane.document.setParagraphAttributes(
							this.start.getStart(),
							this.start.getLength(), this.attributes,
							false);
				} else {
					this.textPane.document.setCharacterAttributes(
							this.start.getStart(),
							this.start.getLength(), this.attributes,
							false);
				}
		} catch (Throwable t) {
		// Any error is printed and swallowed, so it never leaves run.
		t.printStackTrace();
		}

	}
}
