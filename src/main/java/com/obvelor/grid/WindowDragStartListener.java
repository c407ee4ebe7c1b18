/*
 * Starts and ends window drags for WindowDragListener: a press stores the window's location and
 * the press point in the editor, and a release clears the location so that later drags are
 * ignored.
 */
package com.obvelor.grid;

import java.awt.Container;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class WindowDragStartListener extends MouseAdapter
{
	private DeckEditor editor;
	
	WindowDragStartListener( DeckEditor editor0 )
	{
		editor = editor0;
	}

	@Override
	public final void mousePressed( MouseEvent event )
	{
		Container parent = editor.getRootPane().getParent();
		editor.dragLocation = parent.getLocation();
		editor.dragOffset = event.getPoint();
	}
	
	@Override
	public final void mouseReleased( MouseEvent event )
	{
		editor.dragLocation = null;
	}
}
