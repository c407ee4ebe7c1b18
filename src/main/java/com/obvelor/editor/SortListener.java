/*
 * Rebuilds a sort panel's table from the session's entity entries, ordered by type, by date or by
 * name as chosen in the panel's combos.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.TreeMap;

import com.obvelor.snc.reference.Deck;

final class SortListener implements ActionListener {
	
	SortListener(final SortPanel2 view) {
		super();
		
		this.panel = view;
	}
	
	public void actionPerformed(final ActionEvent e) {
		// With no session loaded, the action does nothing and the table keeps its rows.
		if (this.panel.session == null) {
			return;
		}
		
		final String sortType = (String)this.panel.sortCombo.getSelectedItem();
		
		final TreeMap sortedList = new TreeMap();
		
		final boolean sortByType = (sortType == "By Type");
		
		final boolean sortByDate = (sortType == "By Date");
		
		final String order = (String)this.panel.orderCombo.getSelectedItem();
		
		final boolean isAscending = (order == "Ascending");
		
		for (final Iterator ci = this.panel.session.getEntitiesRoot().getEntries().iterator(); ci.hasNext();) {
			final TreeItem p = (TreeItem)ci.next();
			
			// Type keys use level and then name, date keys use the date, and all other choices use
			// the name. Entries whose keys compare equal overwrite each other in the TreeMap,
			// leaving only the last one.
			if (sortByType) {
				sortedList.put(new SortKey2(this.panel,p.getLevel(),p.getName2()),p);
			} else if (sortByDate) {
				sortedList.put(new DateComparableKey(this.panel,p.getDate()),p);
			} 
			else {
				sortedList.put(new SortKey(this.panel,p.getName2()),p);
			}
		}
		
		final TreeItem results = new Deck(null,null,"results","results");
		
		// A non-ascending choice keeps the map's key order, while Ascending inserts each value at
		// index 0 and so reverses it: keys a<b<c give c, b, a.
		if (!isAscending) {
			results.getEntries().addAll(sortedList.values());
		} else {
			for (final Iterator ci = sortedList.values().iterator(); ci.hasNext();) {
				results.getEntries().add(0,ci.next());
			}
		} 
		
		((ItemTableModel2)this.panel.table.getModel()).setItem(results);
		
		((ItemTableModel2)this.panel.table.getModel()).fireTableDataChanged();
	}
	
	private SortPanel2 panel;
}
