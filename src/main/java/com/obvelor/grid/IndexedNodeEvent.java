/*
 * NodeEvent of kind 2 that also carries an array of child indices, which getIndices returns as
 * stored.
 */
package com.obvelor.grid;

public class IndexedNodeEvent extends NodeEvent
{
	private int[] indices;

	public IndexedNodeEvent( 	Object source, Selection deck, DeckNode item, int[] indices )
	{
		super( source, deck, item, 2 );
		this.indices = indices;
	}
	
	public final int[] getIndices()		{	return indices;	}
}
