package com.obvelor.grid;

import java.awt.Toolkit;

import javax.swing.JTextField;
import javax.swing.text.Document;

/** A text field that only accepts numbers within a range. */
public final class NumberField extends JTextField {

	/**
	 * The defaults 0 to 59 suit minutes; the four-argument constructor replaces them.
	 */
	int maximum = 59;
	int minimum = 0;
	
	/**
	 * Creates a new NumberField instance.
	 */
	public NumberField (int cols, String defaultText) {
		this (cols, defaultText, 0, 59);
	}
	
	/**
	 * Creates a new NumberField instance.
	 */
	public NumberField (int cols, String defaultText, int min, int max) {
		
		super (cols);
		
		minimum = min;
		maximum = max;
		setText (defaultText);
	}
	
	@Override
	protected final Document createDefaultModel() {
		return new NumericDocument (this);
	}
	
	/**
	 * Gets the current value.
	 */
	public final int getValue() {
		
		int minutes = 0;
		String text = getText().trim();
		
		// Empty text reads as the minimum, so an emptied hour field reads as 1.
		if (text.length() == 0) return minimum;
		
		// Drops one leading zero, e.g. "07" gives 7. Non-digits cannot reach this point because
		// NumericDocument rejects them.
		if ((text.length() > 1) && (text.charAt (0) == '0')){
			minutes = new Integer (text.substring (1)).intValue();
		} else minutes = new Integer (text).intValue();
		
		return minutes;
	}
	
	/**
	 * Sets the number field to a given value.
	 */
	public final void setValue (int value) {
		
		// Pads single digits, e.g. 5 shows as "05".
		if (value < 10)
			setText ("0" + value);
		else setText (String.valueOf (value));

	}
	
	/**
	 * Easy access to the beep method.
	 */
	public static void beep2() {
		Toolkit.getDefaultToolkit().beep();
	}
	
	
}
