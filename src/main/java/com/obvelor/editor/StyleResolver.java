/*
 * Attribute source for a highlighting text pane. Tokens that fail SpellChecker.isSpelledCorrectly
 * get the textColorStyle held in the pane model's history, and correctly spelled tokens get null.
 */
package com.obvelor.editor;

import javax.swing.text.AttributeSet;

import com.obvelor.ui.util.AbstractToken;
import com.obvelor.ui.util.SpellChecker;

final class StyleResolver implements AttributeListener {

	private HighlightingTextPane owner;

	StyleResolver(HighlightingTextPane pane) {

		owner = pane;
	}

	public final AttributeSet getAttributes(AbstractToken tok) {

		String locStr = tok.getText();

		if (!SpellChecker.isSpelledCorrectly(locStr)) {

			return owner.model.getHistory().textColorStyle;
		}

		return null;
	}
}
