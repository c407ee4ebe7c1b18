package com.obvelor.editor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;

/**
 * This key listener detects when the return key is pressed to carry some
 * stylization over to the next paragraph.
 */
final class NewlineKeyListener extends KeyAdapter {

	private TextEditor editor;

	NewlineKeyListener(TextEditor editor) {
		super();
		this.editor = editor;
	}

	@Override
	public final void keyTyped(KeyEvent e) {
		// Only the typed Enter key is handled, and only while the editor reports itself busy.
		if (e.getKeyChar() == '\n') {
			if (editor.isBusy()) {
				// we detected a return in the editor so go on
				int pos = editor.getCaretPosition();

				// At position 0 there is no paragraph before the caret, so nothing is restyled.
				if (pos != 0) {
					if (editor.model!=null) {
						Format ofi = editor.model.getHistory();
						MutableAttributeSet paraStyle1 = ofi.bodyStyle;
						// the paragraph in which the newline was entered
						Element paraElem = editor.document.getParagraphElement(pos-1);
						final AttributeSet paraAttributes = paraElem.getAttributes();

						// After an indent or double indent paragraph, the new one gets the left
						// margin style; otherwise it gets the body style.
						if (paraAttributes.containsAttributes(ofi.doubleIndentStyle)) {
							paraStyle1 =  ofi.leftMarginStyle;
						} else {
							final AttributeSet paraAttributes2 = paraElem.getAttributes();
							if (paraAttributes2.containsAttributes(ofi.indentStyle)) {
								paraStyle1 =  ofi.leftMarginStyle;
							}
						}

						AttributeSet paraAttributes3 = paraElem.getAttributes();
						if (paraAttributes3.containsAttributes(ofi.indentStyle)) {
							try {
								// pos-2 is the last character before the newline. At pos 1 it is
								// -1, the exception is swallowed and no bracket is added.
								String prevChar = editor.document.getText(pos-2, 1);
								if (!prevChar.equals(")")) {
									editor.document.insertString(pos-1, ")", ofi.indentStyle); // add unpaired closing bracket
								}
							} catch (BadLocationException e1) {
							}
						}

						int mark = editor.getSelectionStart();

						editor.setNeedsRefresh(true);
						// The paragraph attributes at the selection start are replaced, not
						// merged.
						editor.document.setParagraphAttributes(mark, 1, paraStyle1, true);
					}
				}
			}
		}
	}

}
