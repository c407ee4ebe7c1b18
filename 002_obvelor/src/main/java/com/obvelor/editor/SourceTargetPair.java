package com.obvelor.editor;

/**
 * Holds a group and an item that cannot change after construction.
 */
public class SourceTargetPair {

	private TreeItem item;
	
	private ElementState group;
	
	public SourceTargetPair(ElementState source, TreeItem target) {
	
		group = source;
		
		item = target;
	}

	public final ElementState getGroup() {
	
		return group;
	}

	public final TreeItem getItem() {
	
		return item;
	}
}
