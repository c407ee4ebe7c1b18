package com.obvelor.grid;

import java.util.EventObject;

public class NodeEvent extends EventObject
{	
	private Selection deck;
	private DeckNode node;
	private int kind;
	private String text;
	
	/**
	 * Events from this constructor have no filter text, so getText returns null.
	 */
	public NodeEvent( Object source, Selection deck, DeckNode node, int kind )
	{
		super( source );
		this.node = node;
		this.deck = deck;
		this.kind = kind;
	}
	
	/**
	 * Filter events always have kind 3 and carry the filter text.
	 */
	public NodeEvent( Object source, Selection deck, DeckNode node, String filterText )
	{
		this( source, deck, node, 3 );
		text = filterText;
	}
	
	public final int getKind() 									{	return kind; }
	public final DeckNode getNode()										{	return node; }
	public final Selection getDeck()										{	return deck; }
	public final String getText()										{ return text; }
}
