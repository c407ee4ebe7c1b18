package com.obvelor.editor;

/**
 * A card table with a fixed set of columns.
 */
public final class SmallTable extends CardTable {
	public SmallTable(ElementState settings) {
		// Every instance gets this same column array.
		super(settings, new int[] { 50, 15, 16 });
	}
}
