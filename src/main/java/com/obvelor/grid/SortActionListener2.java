/*
 * Re-sorts the project's top-level deck nodes into a fresh result node by the browser's chosen key
 * and order, then shows that node in the table. Keys go into a TreeMap whose natural order is
 * descending, and the ascending case reverses it.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.TreeMap;

import com.obvelor.snc.model.SimpleNode;

final class SortActionListener2 implements ActionListener {
	private Browser browser;

	SortActionListener2(Browser browser) {
		this.browser = browser;
	}

	public final void actionPerformed(ActionEvent event) {
		// Without a project there is nothing to sort, and the table is left as it is.
		if (this.browser.project == null) {
			return;
		} else {
			String sortBy = (String) this.browser.sortCombo.getSelectedItem();
			TreeMap sorted = new TreeMap();
			boolean byDate = false;
			boolean byType = false;
			if (sortBy == "By Type") {
				byType = true;
			}

			if (sortBy == "By Date") {
				byDate = true;
			}

			// The sort keys order in reverse, so the map's natural order is descending
			boolean descending = true;
			if ((String) this.browser.orderCombo.getSelectedItem() == "Ascending") {
				descending = false;
			}

			DeckNode root = this.browser.project.getDeckRoot();
			Iterator nodes = root.getChildren().iterator();

			while (nodes.hasNext()) {
				DeckNode node = (DeckNode) nodes.next();
				// "By Type" ranks by node depth and then title, "By Date" uses the node's date,
				// and any other choice sorts by title. No key reports equality, so each put adds a
				// new entry and no node is dropped.
				if (byType) {
					sorted.put(new TypeNameSortKey(this.browser, node.getDepth(), node.getTitle()), node);
				} else if (byDate) {
					sorted.put(new DateSortKey(this.browser, node.getDate()), node);
				} else {
					sorted.put(new NameSortKey(this.browser, node.getTitle()), node);
				}
			}

			DeckNode results = new SimpleNode(null, null, "results", "results");
			if (descending) {
				results.getChildren().addAll(sorted.values());
			} else {
				// Inserting each node at index 0 reverses the map order, so titles c, b, a from
				// the map end up as a, b, c.
				nodes = sorted.values().iterator();

				while (nodes.hasNext()) {
					DeckNode node = (DeckNode) nodes.next();
					results.getChildren().add(0, node);
				}
			}

			((DeckTableModel) this.browser.table.getModel()).setRootNode(results);
			((DeckTableModel) this.browser.table.getModel()).fireTableDataChanged();
		}
	}
}
