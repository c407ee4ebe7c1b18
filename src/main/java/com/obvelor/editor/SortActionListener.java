/*
 * Sort action for SortPanel3. It collects the project's selected items under the panel's filter
 * columns and keeps only cards or only decks. It keys them by date or by case-insensitive title in
 * a TreeMap, then loads the sorted items into a temporary "results" deck shown in the panel's
 * table.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

import com.obvelor.snc.reference.Card;
import com.obvelor.snc.reference.Deck;

final class SortActionListener implements ActionListener {

	private SortPanel3 owner;

	SortActionListener(SortPanel3 panel) {
		owner = panel;
	}

	public final void actionPerformed(ActionEvent e) {

		// With no project there is nothing to sort, and the table is left as it is.
		if(owner.host == null) {

			return;
		}

		String locWhat = (String)owner.whatCombo.getSelectedItem();
		String locHow = (String)owner.howCombo.getSelectedItem();

		TreeMap<Object, TreeItem> locMap = new TreeMap<Object, TreeItem>();

		// The combo values are matched by reference against the same literals SortPanel3 adds as
		// items, so the item strings in both classes must stay the same.
		boolean locCards = (locWhat == "Cards");

		boolean locTitle = (locHow == "By Title");

		boolean locDescending = ((String)owner.orderCombo.getSelectedItem() != "Ascending");

		ArrayList<TreeItem> locItems = owner.host.getSelection(SortPanel3.sortColumns);

		Iterator<TreeItem> locIt = locItems.iterator();

		while(locIt.hasNext()) {

			TreeItem locItem = locIt.next();

			//	Only cards when sorting cards, and only decks when sorting decks (the project root
			//	is a Deck typed 5500).
			if(locCards && locItem instanceof Card ||
				!locCards && locItem instanceof Deck && locItem.getType2() != 5500) {

				// The TreeMap orders entries by these keys. When two items give keys the map sees
				// as equal, the later item replaces the earlier one and only one is shown.
				if(!locTitle) {

					locMap.put(new ByDateComparable(owner, locItem.getDate()), locItem);
				} else {

					locMap.put(new CaseInsensitiveKey(owner, locItem.getName2()), locItem);
				}
			}
		}

		Deck locResult = new Deck(null, null, "results", "results");

		// When locDescending is true the entries go in the map's iteration order. Otherwise each
		// is inserted at index 0, which reverses that order: keys A, B, C end up as C, B, A.
		if(locDescending) {

			locResult.getEntries().addAll(locMap.values());
		} else {

			locIt = locMap.values().iterator();
			while(locIt.hasNext()) {

				locResult.getEntries().add(0, locIt.next());
			}
		}

		((ItemTableModel2)owner.table.getModel()).setItem(locResult);
		((ItemTableModel2)owner.table.getModel()).fireTableDataChanged();
	}
}
