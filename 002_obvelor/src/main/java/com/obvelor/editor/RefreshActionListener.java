package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the tree's onSelect; the event is not inspected.
 */
final class RefreshActionListener implements ActionListener
{
	private DraggableTree target;
	
	RefreshActionListener(DraggableTree c)
	{
		target = c;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		target.onSelect();
	}
}
