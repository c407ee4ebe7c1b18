/*
 * When a tab is pressed, replaces the report view's side panel on the east edge with the
 * attributes, links or notes panel that matches the selected tab.
 */
package com.obvelor.editor;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTabbedPane;

final class TabSwitchListener extends MouseAdapter
{
	private ReportView owner;
	
	
	/**
	 * Constructs the object
	 */
	TabSwitchListener(ReportView view)
	{
		super();
		owner = view;
	}

	
	/**
	 * Handles panel changes.
	 */
	public final void mousePressed(MouseEvent e)
	{
		// The old panel is removed first, so the container never holds two panels on the east
		// edge.
		owner.sideContainer.remove(owner.sidePanel);
		owner.sideContainer.invalidate();
		// The index is read from the tabbed pane that received the press.
		int index = ((JTabbedPane)e.getSource()).getSelectedIndex();
		
		if (index == 0)
		{
			owner.sidePanel = owner.attributesPanel;
		}
		else if (index == 1)
		{
			owner.sidePanel = owner.linksPanel;
		}
		else if (index == 2)
		{
			owner.sidePanel = owner.notesPanel;
		}
		
		// For any index other than 0, 1 or 2, the panel that was just removed is added back
		// unchanged.
		owner.sideContainer.add(owner.sidePanel, BorderLayout.EAST);
		owner.sideContainer.revalidate();
		owner.sideContainer.repaint();
	}
}
