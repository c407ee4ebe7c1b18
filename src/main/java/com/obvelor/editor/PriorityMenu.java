/*
 * Builds a popup of check items for None and priority levels 1 to 10, each wired to a
 * ColorAssignListener with its level, 0 for None.
 */
package com.obvelor.editor;

import javax.swing.DefaultSingleSelectionModel;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;

final class PriorityMenu extends JPopupMenu
{
	final DeckPanel host;
	int lowLevel = 1;
	private int highLevel = 10;
	private DefaultSingleSelectionModel selectionModel = new DefaultSingleSelectionModel();
	JToggleButton toggleButton;

	public PriorityMenu(final DeckPanel host, final JToggleButton tool)
	{
		super();
		this.host = host;
		this.setSelectionModel(this.selectionModel);
		
		toggleButton = tool;
		
		JCheckBoxMenuItem item = new JCheckBoxMenuItem("None");
		item.addActionListener(new ColorAssignListener(this, 0));
		this.add(item);
		
		// Level items are added after None, so the component at index i holds level i; clearChecks
		// relies on this layout.
		for (int i = lowLevel; i <= 10; i++)
		{
			// Level 1 is labelled Low and level 10, highLevel, High; levels 2 to 9 show just the
			// number.
			if (i == lowLevel)
			{
				item = new JCheckBoxMenuItem(i + " - Low");
			}
			else
			{
				if (i == highLevel)
				{
					item = new JCheckBoxMenuItem(i + " - High");
				}
				else
				{
					item = new JCheckBoxMenuItem(String.valueOf(i));
				}
			}
			item.addActionListener(new ColorAssignListener(this, i));
			this.add(item);
		}
				
		// The popup listener receives both this menu and the host panel.
		this.addPopupMenuListener(new PopupStateListener(this, host));
	}
	
	// Unchecks every level item and the "None" item at index 0.
	void clearChecks()
	{
		for (int i = lowLevel; i <= 10; i++)
		{
			((JCheckBoxMenuItem)this.getComponent(i)).setSelected(false);
		}
		((JCheckBoxMenuItem)this.getComponent(0)).setSelected(false);
	}
}
