package com.obvelor.grid;

import com.obvelor.snc.util.SpellChecker;
import com.swabunga.spell.engine.Word;

import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;

/**
 * Allows a user to select a word to replace a spelling error for a single word.
 */
public final class SpellSuggestionsDialog extends CardDialog {
	private JList list = null;
	/** The Word selected by the user, or null if dialog was cancelled. */
	Word selected = null;

	/**
	 * Create a spelling suggestions dialog for the passed String.
	 * @param text The String to find suggestions for.
	 */
	public SpellSuggestionsDialog(String text) {
		this.setTitle("Spelling Suggestions");
		JComponent content;
		List suggestions;
		// Asks for at most 20 suggestions. With none, a label is shown and list stays null.
		if ((suggestions = SpellChecker.getSuggestions(text, 20)) == null || suggestions.isEmpty()) {
			this.list = null;
			content = new JLabel("(no spelling suggestions)");
		} else {
			this.list = new JList(suggestions.toArray());
			content = new ScrollPane(this.list);
		}
		this.setContent(content);
	}

	@Override
	public final boolean accept() {
		if (this.list != null) {
			this.selected = (Word)this.list.getSelectedValue();
		}

		return true;
	}
}
