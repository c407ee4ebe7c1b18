/*
 * Deck panel that hands its Selection straight to BaseDeckPanel and adds nothing of its own.
 */
package com.obvelor.grid;

final class DeckEditorPanel2 extends BaseDeckPanel
{
	DeckEditorPanel2( DeckEditor editor, Selection selection )
	{
		super( selection );
	}
}
