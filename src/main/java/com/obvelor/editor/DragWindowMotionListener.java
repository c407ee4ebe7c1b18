/*
 * Moves the window holding the panel while the mouse is dragged.
 */
package com.obvelor.editor;

import java.awt.Container;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class DragWindowMotionListener extends MouseMotionAdapter {
	private TextEditPanel owner;
	DragWindowMotionListener(TextEditPanel panel) {
		super();
		owner = panel;
	}
	@Override
	public final void mouseDragged(MouseEvent mouseevent) {
		// A null press point means no drag is in progress.
		if(owner.pressPoint != null)
		{
			Container container = owner.getRootPane().getParent();
			// The window position shifts by the pointer's offset from the drag point. For example,
			// a press point of (100,50), a drag point of (10,10) and a pointer at (15,12) move the
			// window to (105,52).
			owner.pressPoint = new Point(owner.pressPoint.x + (mouseevent.getX() - owner.dragPoint.x), owner.pressPoint.y + (mouseevent.getY() - owner.dragPoint.y));
			container.setLocation(owner.pressPoint);
		}
	}
}
