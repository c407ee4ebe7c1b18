/*
 * Sets the paragraph style at the selection start after a paragraph split, but only while the
 * editor has a model and reports busy. The style starts as bodyStyle and is chosen by testing the
 * caret paragraph and the one before it. It is written with replace set, and if search results
 * exist an ApplyAttributesTask with the same style is queued on the event thread.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;
import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;

/**
 * This action applies the stylization of the newly divided paragraph, chosen
 * from the styles of the current and the previous paragraph.  It uses the
 * selection start at the time the action is invoked.
 */
final class ParagraphStyleAction extends AbstractAction {

	final TextEditor editor;

	ParagraphStyleAction(TextEditor editor) {
		this.editor = editor;
	}

	public final void actionPerformed(ActionEvent evt) {
		if(editor.model==null) return;
		if (editor.isBusy()) {
			final Format ofi = editor.model.getHistory();
			MutableAttributeSet paraStyle1 = ofi.bodyStyle;
			int pos = editor.getCaretPosition();
			Element paraElem = editor.document.getParagraphElement(pos);

			// At offset 0 there is no previous paragraph, so the outcome is always bodyStyle.
			if (pos == 0) {
				final AttributeSet paraAttributes = paraElem.getAttributes();

				if (paraAttributes.containsAttributes(ofi.doubleIndentStyle)) {
					paraStyle1 = ofi.bodyStyle;
				}
			} else {
				Element prevElem = editor.document.getParagraphElement(pos - 1);
				final AttributeSet paraAttributes = prevElem.getAttributes();
				if (paraAttributes.containsAttributes(ofi.leftMarginStyle)) {
					final AttributeSet paraAttributes2 = paraElem.getAttributes();

					if (paraAttributes2.containsAttributes(ofi.doubleIndentStyle)) {
						paraStyle1 = ofi.bodyStyle;
					}
				}

				// Taken together, these checks give leftMarginStyle whenever the caret paragraph
				// holds doubleIndentStyle or indentStyle, and bodyStyle otherwise; for example, an
				// indented caret paragraph after a body paragraph gets leftMarginStyle.
				final AttributeSet paraAttributes3 = prevElem.getAttributes();
				if (paraAttributes3.containsAttributes(ofi.doubleIndentStyle)
						&& paraElem.getAttributes().containsAttributes(ofi.indentStyle)) {
					paraStyle1 = ofi.leftMarginStyle;
				}else{
					final AttributeSet paraAttributes2 = paraElem.getAttributes();
					if (paraAttributes2.containsAttributes(ofi.doubleIndentStyle)) {
						paraStyle1 = ofi.leftMarginStyle;
					} else {
						final AttributeSet paraAttributes5 = paraElem.getAttributes();
						if (paraAttributes5.containsAttributes(ofi.indentStyle)) {
							paraStyle1 = ofi.leftMarginStyle;
						}
					}

				}
			}

			int mark = editor.getSelectionStart();

			editor.setNeedsRefresh(true);
			// Replace is true, so the paragraph's old attributes are dropped rather than merged
			// with the chosen style.
			editor.document.setParagraphAttributes(mark, 1, paraStyle1, true);

			if(editor.searchResults!=null) SwingUtilities.invokeLater(new ApplyAttributesTask(this,paraStyle1));
		}
	}

}
