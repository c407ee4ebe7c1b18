/*
 * Document for a NumberField that accepts only digit insertions and keeps the field's value
 * between its minValue and maxValue, beeping whenever an edit is refused.
 */
package com.obvelor.editor;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;

final class NumericDocument extends DefaultStyledDocument {
    private NumberField limits;


    NumericDocument(NumberField numberfield)
    {
        limits = numberfield;
    }


    @Override
    public final void insertString(int i, String s, AttributeSet attributeset)
        throws BadLocationException
    {
        int j;
        if(s == null)
            return;
        char ac[] = s.toCharArray();
        for(j = 0; j < ac.length; j++)
        {
            char c = ac[j];
            // A single non-digit rejects the whole string, so pasting 12a inserts nothing; minus
            // signs are refused as well.
            if(!Character.isDigit(c))
            {
                Toolkit.getDefaultToolkit().beep();
                return;
            }
        }

        // The value before the insert is kept so that an out-of-range result can be rolled back.
        // For example, typing 9 after 5 with maxValue 50 gives 59, which is reset to 5.
        int k = limits.getValue();
        super.insertString(i, s, attributeset);
        j = limits.getValue();
        if(j > limits.maxValue || j < limits.minValue)
        {
            Toolkit.getDefaultToolkit().beep();
            limits.setText(String.valueOf(k));
        }
    }
}
