package com.obvelor.editor;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;

final class NoTabDocument extends DefaultStyledDocument
{
	private TabbedCardPane settings;
	
	
	/**
	 * Constructs the object.
	 */
	public NoTabDocument(TabbedCardPane settings2)
	{
		super();
		
		settings = settings2;
		final DocumentChangeListener2 handler = new DocumentChangeListener2(settings2);
		addDocumentListener(handler);
	}
	
	
	/**
	 * Inserts a string into the document, unless it contains a tab.
	 */
	public final void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException
	{
		if (text == null)
		{
			return;
		}
		
		final char[] contents = text.toCharArray();
		
		for (int n=0; n < contents.length; n++)
		{
			final char next = contents[n];
			
			// One tab drops the whole insertion, so pasting "a\tb" inserts nothing.
			if (next == '\t') 
			{
				return;
			}
		}
		
		super.insertString(offset, text, attributes);
	}
	
	
	/**
	 * Removes a run of text from the document.
	 */
	public final void remove(int offset, int count) throws BadLocationException
	{
		// While settings.updating is set, locked positions are not checked.
		if (!settings.updating)
		{
			final int length = offset + count;
	
			for (int n=offset; n < length; n++)
			{
				// Each removed position and the one before it are checked, so a title and the
				// newline after it stay: remove(5, 3) tests 4 to 7, and any locked one cancels the
				// whole removal.
				if (settings.isComponentAt(n - 1) || settings.isComponentAt(n))
				{
					return;
				}
			}
		}
		
		super.remove(offset, count);
	}
}
