package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the toolbar panel's onRefresh; the event is not inspected.
 */
final class DelegatingActionListener2 implements ActionListener
{
	private ToolbarPanel target;
	
	DelegatingActionListener2(ToolbarPanel c)
	{
		target = c;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		target.onRefresh();
	}
}
