/*
 * Wraps an int so it can serve as a key in hashed collections. Equality and hash code both follow
 * the wrapped value, and toString prints it.
 */
package com.obvelor.editor;

public final class IntKey implements Cloneable {
	int value;
	
	public IntKey(int record) {
		this.value = record;
	}

	@Override public final int hashCode() {
		return this.value;
	}
	
	@Override public final boolean equals(Object obj) {
		if (obj instanceof IntKey) {
			return this.value == ((IntKey) obj).value;
		}
		return false;
	}

	@Override public final String toString() {
		return String.valueOf(this.value);
	}
	
	@Override public final Object clone() throws CloneNotSupportedException {
		// The only state is an int, so the shallow copy from Object.clone is a full copy.
		return (IntKey) super.clone();
	}
}
