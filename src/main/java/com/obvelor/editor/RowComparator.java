/*
 * Orders items by timestamp and then by name, multiplying each result by the owner's sortDirection
 * so one comparator serves both directions.
 */
package com.obvelor.editor;

import java.util.Comparator;

final class RowComparator implements Comparator {

	private DeckBrowserPanel		owner;

	RowComparator(DeckBrowserPanel c) {
		this.owner = c;
	}

	public final int compare(Object a, Object b) {

		// An operand that is not a TreeItem yields minus sortDirection, whichever side it is on.
		if (!(a instanceof TreeItem)) {
			return -1 * owner.sortDirection;
		}

		if (!(b instanceof TreeItem)) {
			return -1 * owner.sortDirection;
		}

		TreeItem n1 = (TreeItem)a;

		TreeItem n2 = ((TreeItem)b);

		// Equal source values count as the same row only when timestamps and names also match.
		if ( !(n1.getSource() == null) && !(n2.getSource() == null) && (n1.getSource().value == n2.getSource().value)
				&& n1.getTimestamp() == n2.getTimestamp() && n1.getName2().compareTo(n2.getName2()) == 0) {
			return 0;
		}

		if (n1.getTimestamp() > n2.getTimestamp()) {
			return 1 * owner.sortDirection;
		}

		if (n1.getTimestamp() < n2.getTimestamp()) {
			return -1 * owner.sortDirection;
		}

		// Equal timestamps fall back to name order: with sortDirection -1, names "a" and "b" give
		// 1, so "b" sorts first.
		return n1.getName2().compareTo(n2.getName2()) * owner.sortDirection;
	}

}// end RowComparator.java
