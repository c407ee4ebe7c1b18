/*
 * Text field for a bounded whole number, written with a leading zero below ten; its document model
 * is a NumericDocument.
 */
package com.obvelor.editor;

import javax.swing.JTextField;
import javax.swing.text.Document;

/**
 * Text field holding a number shown with at least two digits.
 */
public final class NumberField extends JTextField {
    int minValue = 0;
    int maxValue = 59;

    /**
     * @param columns int
     */
    public NumberField(final int columns, final String aText) {
        // Always uses two columns and the range 0 to 59, whatever columns value is passed.
        this(2, aText, 0, 59);
    }

    /**
     * @param columns int
     */
    public NumberField(final int columns, final String aText, final int aLow, final int aHigh) {
        super(columns);
        minValue = aLow;
        maxValue = aHigh;
        setText(aText);
    }

    @Override
    protected Document createDefaultModel() {
        return new NumericDocument(this);
    }

    /**
     * @return int
     */
    public int getValue() {
        String text = getText().trim();
        // Empty or blank text counts as minValue.
        if (text.length() == 0) {
            return minValue;
        }
        // One leading zero is stripped, so "07" gives 7, while "0" alone is parsed whole.
        if (text.length() > 1 && text.charAt(0) == '0') {
            return (new Integer(text.substring(1))).intValue();
        }
        return (new Integer(text)).intValue();
    }

    /**
     * @param value int
     */
    public void setValue(final int value) {
        // Values below ten are padded, so 7 becomes "07" and 12 stays "12".
        if (value < 10) {
            setText("0" + value);
        } else {
            setText(String.valueOf(value));
        }
    }

}
