/*
 * Swing action that picks the next paragraph style from the styles in the model's Format. The
 * choice depends on the style of the paragraph at the caret and of the one just before it. The
 * chosen style is applied to the paragraph at the selection start, and in one case an opening
 * parenthesis is also inserted. When search results exist, a SetAttributesTask is queued on the
 * event thread with the chosen style.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;

final class ToggleStyleAction extends AbstractAction {
	final TextEditor editor;

	ToggleStyleAction(TextEditor textEditor) {
		this.editor = textEditor;
	}

	@Override public final void actionPerformed(ActionEvent e) {
		Format styles;
		MutableAttributeSet next;
		int position;
		Element paragraph;

		// Runs only when a model is present and isBusy reports true.
		if (this.editor.model == null) {
			return;
		}
		if (!this.editor.isBusy()) {
			return;
		}

		styles = this.editor.model.getHistory();
		// bodyStyle is used when no rule below matches.
		next = styles.bodyStyle;
		String symbolString = null;
		// At position 0 there is no earlier paragraph, so only the current one decides. Body
		// becomes doubleIndent, doubleIndent becomes rightAligned, and anything else becomes body.
		if ((position = this.editor.getCaretPosition()) == 0) {
			paragraph = this.editor.document.getParagraphElement(position);
			if (paragraph.getAttributes().containsAttributes(styles.bodyStyle)) {
				next = styles.doubleIndentStyle;
			} else if (paragraph.getAttributes().containsAttributes(
					styles.doubleIndentStyle)) {
				next = styles.rightAlignedStyle;
			}
		} else {
			// At a paragraph's start, position - 1 falls in the previous paragraph; in
			// mid-paragraph it falls in the same paragraph.
			paragraph = this.editor.document.getParagraphElement(position);
			Element prevParagraph = this.editor.document
					.getParagraphElement(position - 1);

			// Rules are tested in order and the first match wins, so each paired check must stay
			// ahead of the single check on the same earlier style. For example, body before
			// doubleIndent gives rightAligned, while body before anything else gives doubleIndent.
			if (prevParagraph.getAttributes().containsAttributes(
					styles.bodyStyle)
					&& paragraph.getAttributes().containsAttributes(
							styles.doubleIndentStyle)) {
				next = styles.rightAlignedStyle;
			} else if (prevParagraph.getAttributes().containsAttributes(
					styles.bodyStyle)) {
				next = styles.doubleIndentStyle;
			} else if (prevParagraph.getAttributes().containsAttributes(
					styles.doubleIndentStyle)
					&& paragraph.getAttributes().containsAttributes(
							styles.leftMarginStyle)) {
				next = styles.indentStyle;
				// This is the only case that inserts text: a "(" with the new style, placed at the
				// selection start.
				symbolString = "(";
			} else if (prevParagraph.getAttributes().containsAttributes(
					styles.doubleIndentStyle)) {
				next = styles.leftMarginStyle;
			} else if (prevParagraph.getAttributes().containsAttributes(
					styles.indentStyle)
					&& paragraph.getAttributes().containsAttributes(
							styles.leftMarginStyle)) {
				next = styles.doubleIndentStyle;
			} else if (prevParagraph.getAttributes().containsAttributes(
					styles.indentStyle)
					&& paragraph.getAttributes().containsAttributes(
							styles.bodyStyle)) {
				next = styles.leftMarginStyle;
			} else if (prevParagraph.getAttributes().containsAttributes(
					styles.leftMarginStyle)
					&& paragraph.getAttributes().containsAttributes(
							styles.doubleIndentStyle)) {
				next = styles.rightAlignedStyle;
			} else if (prevParagraph.getAttributes().containsAttributes(
					styles.leftMarginStyle)
					&& paragraph.getAttributes().containsAttributes(
							styles.indentStyle)) {
				next = styles.doubleIndentStyle;
			} else if (prevParagraph.getAttributes().containsAttributes(
					styles.leftMarginStyle)
					&& paragraph.getAttributes().containsAttributes(
							styles.leftMarginStyle)) {
				next = styles.indentStyle;
			} else if (prevParagraph.getAttributes().containsAttributes(
					styles.indentStyle)
					&& paragraph.getAttributes().containsAttributes(
							styles.indentStyle)) {
				next = styles.leftMarginStyle;
			} else if (prevParagraph.getAttributes().containsAttributes(
					styles.leftMarginStyle)
					&& paragraph.getAttributes().containsAttributes(
							styles.bodyStyle)) {
				next = styles.doubleIndentStyle;
			} else if (prevParagraph.getAttributes().containsAttributes(
					styles.rightAlignedStyle)
					&& paragraph.getAttributes().containsAttributes(
							styles.doubleIndentStyle)) {
				next = styles.rightAlignedStyle;
			} else if (paragraph.getAttributes().containsAttributes(
					styles.bodyStyle)) {
				// When no rule on the earlier paragraph matched, a body paragraph still moves to
				// doubleIndent; otherwise next stays bodyStyle.
				next = styles.doubleIndentStyle;
			}
		}

		// The style is applied at the selection start, which differs from the caret used above
		// when a selection ends at the caret.
		position = this.editor.getSelectionStart();

		this.editor.setNeedsRefresh(true);
		// Length 1 reaches the paragraph containing position, and true replaces its attributes
		// rather than merging them.
		this.editor.document.setParagraphAttributes(position, 1, next, true);
		if (symbolString != null) {
			try {
				this.editor.document.insertString(position, symbolString, next);
				// Moves the caret past the one-character "(" just inserted.
				this.editor.setCaretPosition(position + 1);
			} catch (BadLocationException exc) {
			}
		}
		if (this.editor.searchResults != null) {
			SwingUtilities.invokeLater(new SetAttributesTask(this, next));
		}
	}
}
