/*
 * Event about one item of an element state, with an int kind and, for filter events only, the
 * filter text.
 */
package com.obvelor.editor;

import java.util.EventObject;

public class SncEvent extends EventObject
{	
	private ElementState deck;
	private TreeItem node;
	private int kind;
	private String text;
	
	public SncEvent( Object source, ElementState deck, TreeItem node, int kind )
	{
		super( source );
		this.node = node;
		this.deck = deck;
		this.kind = kind;
	}
	
	public SncEvent( Object source, ElementState deck, TreeItem node, String filterText )
	{
		// Filter events always carry kind 3. Events from the other constructor leave the text
		// null.
		this( source, deck, node, 3 );
		text = filterText;
	}
	
	public final int getKind() 									{	return kind; }
	/**
	 * Returns the same value as getKind.
	 */
	public final int getType() 									{	return kind; }
	public final TreeItem getItem()										{	return node; }
	public final ElementState getTarget()										{	return deck; }
	public final String getText()										{ return text; }
}
