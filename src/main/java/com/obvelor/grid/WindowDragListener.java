/*
 * Moves the editor's window while the mouse is dragged, using the start location and press point
 * that WindowDragStartListener recorded.
 */
package com.obvelor.grid;

import java.awt.Container;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class WindowDragListener extends MouseMotionAdapter
{
	private DeckEditor editor;
	
	WindowDragListener( DeckEditor editor0 )
	{
		editor = editor0;
	}

	@Override
	public final void mouseDragged( MouseEvent event )
	{
		// A null location means no press is in progress.
		if ( editor.dragLocation != null )
		{
			Container parent = editor.getRootPane().getParent();
			// The window shifts by the pointer's distance from the press point: pressed at (10,5)
			// and dragged to (30,8), a window at (100,100) moves to (120,103).
			editor.dragLocation = new Point( editor.dragLocation.x + (event.getX() - editor.dragOffset.x), editor.dragLocation.y + (event.getY() - editor.dragOffset.y) );
			parent.setLocation( editor.dragLocation );
		}
	}
}
