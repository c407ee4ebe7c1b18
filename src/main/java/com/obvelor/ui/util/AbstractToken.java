package com.obvelor.ui.util;

/**
 * Contract for a token: its text, start and end document offsets, and whether it is whitespace
 * between visual types.
 */
public abstract class AbstractToken
{
	/**
	 * Gets the text value of the token
	 * @return value
	 */
	public abstract String getText();

	/**
	 * Determines if the token is sequential whitespace between visual types
	 * @return - whitespace
	 */
	public abstract boolean isWhitespace();

	/** Gets the starting document pointer offset
	 * for the Token
	 * @return - start
	 */
	public abstract int getStart();

	/**
	 * Gets the ending document pointer offset
	 * for the Token
	 * @return - end
	 */
	public abstract int getEnd();
}
