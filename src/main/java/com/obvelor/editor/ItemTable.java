/*
 * Abstract table base that holds an ElementState given at construction and a Project set later,
 * leaving sizing, scaling, styling, selection and depth handling to subclasses.
 */
package com.obvelor.editor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Vector;

import javax.swing.JTable;

public abstract class ItemTable extends JTable {

	private Project	model;

	private ElementState	item;

	public ItemTable(ElementState item) {
		this.item = item;
	}

	/**
	 * An overload, not an override, of JTable.setModel: it only stores the Project, which
	 * getModel2 returns.
	 */
	public final void setModel(Project model2) {
		this.model = model2;
	}

	protected final Project getModel2() {
		return this.model;
	}

	/**
	 * Returns the ElementState from the constructor, not the Project.
	 */
	public final ElementState getProject() {
		return this.item;
	}

	public abstract Dimension computeSize();

	public abstract void setScale(int width, double scale);

	public abstract void applyStyle(Font font, Color fg);

	public abstract Vector selectedItems();

	public abstract void setDepth(int layoutMode);

	public abstract void reset();

	public abstract void setLevel(int level);
}// end ItemTable.java
