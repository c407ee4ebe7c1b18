/*
 * A node with no parent, key, name or description, whose type is -1 and key is "basic", and which
 * never reports itself expanded.
 */
package com.obvelor.snc.reference;

public final class BasicReference
extends AbstractNode {
	public BasicReference() {
		super(null, null, null, null);
	}
	
	public final int getType2() {
		return -1;
	}
	
	@Override
	public final String getKey() {
		return "basic";
	}
	
	@Override
	public final boolean isExpanded() {
		return false;
	}
}
