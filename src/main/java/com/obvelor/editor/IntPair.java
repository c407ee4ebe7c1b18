/*
 * Mutable row/column pair with value equality, for use as a map or set key.
 */
package com.obvelor.editor;

public final class IntPair {
	public int row;
	public int column;
	public IntPair(int row, int column) {
		this.row = row;
		this.column = column;
	}
	public final boolean matches(int row, int column) {
		if (this.row == row && this.column == column) return(true);
		return(false);
	}
	@Override
	public final boolean equals(Object o) {
		if (o instanceof IntPair) {
			return(((IntPair)o).matches(this.row, this.column));
		}
		return(false);
	}
	@Override
	public final int hashCode() {
		// Agrees with equals; for example, (1, 2) hashes to 33. Changing row or column after
		// insertion into a hash collection changes the hash.
		return(31 * this.row + this.column);
	}
}
