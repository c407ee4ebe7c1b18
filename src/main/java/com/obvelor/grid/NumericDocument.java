/*
 * Models a NumberField's text: inserts with a non-digit are dropped with a beep, and an insert
 * that moves the value outside the field's range beeps and is undone.
 */
package com.obvelor.grid;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;

/** A document that rejects non-digits and values outside the field's range. */
final class NumericDocument extends DefaultStyledDocument {

	private NumberField field;
	
	NumericDocument (NumberField field) {
		super();
		this.field = field;
	}
	
	@Override
	public final void insertString (int offs, String str, AttributeSet a) throws BadLocationException {
		
		if (str == null) return;
		
		char[] data = str.toCharArray();
		
		for (int i = 0; i < data.length; i++) {
			char c = data [i];
			if (!Character.isDigit (c)) {
				NumberField.beep2();
				return;
			}
		}
		
		// For example, with a range of 1 to 12, typing 3 after 1 gives 13, so the text is reset to
		// 1.
		int oldValue = field.getValue();
		super.insertString (offs, str, a);
		int newValue = field.getValue();
		
		if ((newValue > field.maximum) || (newValue < field.minimum)) {
			NumberField.beep2();
			field.setText (String.valueOf (oldValue));
		}
		
	}
}
