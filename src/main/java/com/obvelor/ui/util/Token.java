package com.obvelor.ui.util;

/**
 * Token with a type, text, line and document offsets.
 *
 */
public final class Token extends AbstractToken
{
	private int type;
	private String text;
	private int line;
	private int startOffset;
	private int endOffset;

	public Token(final int type, final String text, final int line, final int startOffset, final int endOffset, final int wordCount)
	{
		this.type = type;
		// Keeps its own copy of the text; getText also returns a new copy.
		this.text = new String(text);
		this.line = line;
		this.startOffset = startOffset;
		this.endOffset = endOffset;
	}

	public final String getText()
	{
		return new String(text);
	}

	/**
	 * Gets the starting document pointer offset
	 * for the Token
	 * @return - start
	 */
	public final int getStart()
	{
		return startOffset;
	}

	/**
	 * Gets the ending document pointer offset
	 * for the Token
	 * @return - end
	 */
	public final int getEnd()
	{
		return endOffset;
	}

	/**
	 * Determines if the token is sequential whitespace between visual types
	 * @return - whitespace
	 */
	public final boolean isWhitespace()
	{
		boolean whitespace = false;
		// The bits above the low byte give the category: 14 is whitespace and 2 is text, e.g.
		// 0x0E05 >> 8 = 14.
		int highNybble = (type >> 8);
		if (highNybble == 14)
		{
			whitespace = true;
		}
		return whitespace;
	}

	public final String toString()
	{
		// Shows type in hex and a category label taken from the same high bits.
		String rep = "Token #" + Integer.toHexString(type) + ": " + (((type >> 8) == 2) ? "text" : (isWhitespace() ? "whitespace" : "unknown")) + " Line " + line + " from " + startOffset + " to " + endOffset + " : " + text;
		return rep;
	}
}
