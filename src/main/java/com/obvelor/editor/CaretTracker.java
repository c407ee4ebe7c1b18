/*
 * Tracks caret moves in an editor pane: it queues the previous caret position when the caret
 * jumps, records the new position, and schedules follow-up work.
 */
package com.obvelor.editor;

import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

final class CaretTracker implements CaretListener
{
	final EditorPane owner;
	
	CaretTracker(EditorPane pane)
	{
		super();
		owner = pane;
	}
	
	
	/**
	 * Implements the handler.
	 */
	public final void caretUpdate(CaretEvent e)
	{
		// Small steps of up to two characters are ignored. For example, mark 10 with new dot 14
		// queues position 10, but dot 12 does not.
		if (owner.canEdit() && Math.abs(owner.mark - e.getDot()) > 2)
		{
			owner.loader.enqueue(owner.mark, 1);
		}
		
		// The mark is updated on every event, even when the pane cannot be edited, so the next
		// jump is measured from here.
		owner.mark = e.getDot();
		SwingUtilities.invokeLater(new ExecutionRunnable(this));
	}

}
