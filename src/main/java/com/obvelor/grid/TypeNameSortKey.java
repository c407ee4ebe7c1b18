/*
 * Sort key ordering higher rank first, then titles case-insensitively in reverse. It never returns
 * 0, so keys with equal rank and title stay distinct in a TreeMap.
 */
package com.obvelor.grid;

final class TypeNameSortKey implements Comparable {
	private int rank;
	private String name;

	public TypeNameSortKey(Browser browser, int rank, String name) {
		this.rank = rank;
		this.name = name;
	}

	public final int compareTo(Object other) {
		if (!(other instanceof TypeNameSortKey)) {
			return 1;
		} else {
			TypeNameSortKey key;
			if (this.rank == (key = (TypeNameSortKey) other).rank) {
				int result;
				return (result = key.name.compareToIgnoreCase(this.name)) == 0 ? 1 : result;
			} else {
				return this.rank > key.rank ? -1 : 1;
			}
		}
	}
}
