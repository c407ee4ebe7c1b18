/*
 * A text document for an input field that replaces each match of the field's control-character
 * pattern with a space, and upper-cases inserted text when the field's dirty flag is set.
 */
package com.obvelor.editor;

import java.util.regex.Matcher;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;

final class UpperCaseDocument extends DefaultStyledDocument
{
	
	private InputField filter;

	
	/**
	 * Constructs the object.
	 */
	UpperCaseDocument(InputField pane)
	{
		super();
		filter = pane;
	}
	
	
	/**
	 * Inserts a run of text into the document.
	 */
	public final void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException
	{
		// A null insert is dropped, and the document is left unchanged.
		if (text == null)
		{
			return;
		}
		
		final Matcher m = filter.controlCharPattern.matcher(text);
		StringBuffer s = new StringBuffer();
		
		// Each match becomes exactly one space, so a match two characters long shortens the text
		// by one.
		while (m.find())
		{
			m.appendReplacement(s, " ");
		}
		
		m.appendTail(s);
		String string = s.toString();
		
		// The flag is checked on each insert, so text inserted before it was set stays as typed.
		if (filter.dirty)
		{
			string = string.toUpperCase();
		}
		
		super.insertString(offset, string, attributes);
	}

}
