package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the toolbar panel's onSelect; the event is not inspected.
 */
final class RefreshActionListener implements ActionListener
{
	private ToolbarPanel target;
	
	RefreshActionListener(ToolbarPanel c)
	{
		target = c;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		target.onSelect();
	}
}
