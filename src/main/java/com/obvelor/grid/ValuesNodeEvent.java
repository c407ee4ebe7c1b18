/*
 * IndexedNodeEvent that also carries an array of values alongside its indices, stored as given.
 */
package com.obvelor.grid;

public final class ValuesNodeEvent extends IndexedNodeEvent
{
	Object[] values;
	
	public ValuesNodeEvent( Object source, Selection deck, DeckNode item, int[] indices, Object[] values )
	{
		super( source, deck, item, indices );
		this.values = values;
	}
}
