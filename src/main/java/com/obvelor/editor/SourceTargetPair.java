/*
 * Holds one ElementState and one TreeItem. getGroup and getNode both return the TreeItem, while
 * getItem and getSourceState both return the ElementState.
 */
package com.obvelor.editor;

public class SourceTargetPair {

	private TreeItem item;
	
	private ElementState group;
	
	public SourceTargetPair(ElementState source, TreeItem target) {
	
		group = source;
		
		item = target;
	}

	public final TreeItem getGroup() {
	
		return item;
	}

	public final ElementState getItem() {
	
		return group;
	}

	public final TreeItem getNode() {
		return item;
	}

	public final ElementState getSourceState() {
		return group;
	}
}
