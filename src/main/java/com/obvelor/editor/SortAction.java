/*
 * Builds a sorted copy of the project's deck list for the sort dialog's table. Each deck is keyed
 * in a TreeMap by type, by date or by name, according to the chosen combo item, and the map's key
 * order becomes the row order.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.TreeMap;

import com.obvelor.snc.reference.Deck;

final class SortAction implements ActionListener
{
	private Workspace panel;
	
	/**
	 * Constructs the object
	 */
	SortAction(Workspace sortPanel)
	{
		super();
		panel = sortPanel;
	}
	
	
	/**
	 * Implements the action handler.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		// With no project loaded there is nothing to sort.
		if (panel.project == null)
		{
			return;
		}
		
		final String select = (String)panel.byCombo.getSelectedItem();
		final TreeMap map = new TreeMap();
		
		boolean byType = false;
		
		if (select == "By Type")
		{
			byType = true;
		}
		
		boolean byDate = false;
		
		if (select == "By Date")
		{
			byDate = true;
		}
		
		boolean ascending = true;
		final String order = (String)panel.orderCombo.getSelectedItem();
		
		if (order == "Ascending")
		{
			ascending = false;
		}
		
		final TreeItem root = panel.project.getDecksRoot();
		
		// Each deck is stored under a key built from the chosen field, and the TreeMap keeps the
		// keys in sorted order as they are added.
		for (Iterator i=root.getEntries().iterator(); i.hasNext();)
		{
			final TreeItem next = (TreeItem)i.next();
			
			if (byType)
			{
				map.put(new SortableEntry(panel, next.getLevel(), next.getName2()), next);
			}
			else if (byDate)
			{
				map.put(new DateComparator(panel, next.getDate()), next);
			}
			else
			{
				map.put(new CaseInsensitiveString(panel, next.getName2()), next);
			}
		}
		
		// Only the result deck, not the project, holds the sorted entries. The project's list
		// changes only when the dialog applies them.
		final TreeItem result = new Deck(null, null, "results", "results");
		
		if (ascending)
		{
			// Here the entries are copied in the map's own order.
			result.getEntries().addAll(map.values());
		}
		else
		{
			// Prepending each value in turn reverses the map's order. For example, keys A, B and C
			// produce rows C, B and A.
			for (Iterator i=map.values().iterator(); i.hasNext();)
			{
				final TreeItem next = (TreeItem)i.next();
				result.getEntries().add(0, next);
			}
		}
		
		((ItemTableModel2)panel.table.getModel()).setItem(result);
		((ItemTableModel2)panel.table.getModel()).fireTableDataChanged();
	}

}
