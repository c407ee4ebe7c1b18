/*
 * Event carrying a Project, an ElementState and an int code; getIndex and getProject return the
 * same Project, getItem and getState the same ElementState, and getModel, getKind, getType and
 * getLevel the same int.
 */
package com.obvelor.editor;

import java.util.EventObject;

public final class RowEvent extends EventObject {

	private int model;
	private Project item;
	private ElementState index;

	/**
	 * item2 is the Project and item the ElementState.
	 */
	public RowEvent(Object source, Project item2, ElementState item, int model) {
		super(source);
		this.item = item2;
		this.index = item;
		this.model = model;
	}
	
	public final Project getIndex() {
		return this.item;
	}

	public final ElementState getItem() {
		return this.index;
	}

	public final int getModel() {
		return this.model;
	}

	public final int getKind() {
		return this.model;
	}

	public final int getType() {
		return this.model;
	}

	public final int getLevel() {
		return this.model;
	}

	public final ElementState getState() {
		return this.index;
	}

	public final Project getProject() {
		return this.item;
	}
}
