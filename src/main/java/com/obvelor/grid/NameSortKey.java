/*
 * Sort key that orders titles case-insensitively in reverse and never reports equality, so equal
 * titles stay separate TreeMap entries.
 */
package com.obvelor.grid;

final class NameSortKey implements Comparable {
	private String name;

	public NameSortKey(Browser browser, String name) {
		this.name = name;
	}

	public final int compareTo(Object other) {
		if (!(other instanceof NameSortKey)) {
			return 1;
		} else {
			int result;
			return (result = ((NameSortKey) other).name.compareToIgnoreCase(this.name)) == 0 ? 1 : result;
		}
	}
}
