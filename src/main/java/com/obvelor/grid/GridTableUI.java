package com.obvelor.grid;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.plaf.basic.BasicTableUI;

/**
 * The user interface for grid tables.
 */
public final class GridTableUI extends BasicTableUI {

	/**
	 * The component for which this UI is drawn.
	 */
	final ElementTable table;

	/**
	 * Constructs the UI and associates it with its parent table.
	 * 
	 * @param table
	 *            the table that this UI will draw
	 */
	public GridTableUI(ElementTable table) {
		this.table = table;
	}

	/**
	 * Installs the UI and replaces the renderer pane of the table.
	 * 
	 * @param component
	 *            the component to install the UI on
	 */
	@Override
	public final void installUI(JComponent component) {
		// super.installUI has already added the default renderer pane to the table. It is removed
		// first so the table keeps only the replacement pane.
		super.installUI(component);

		// Replace the default pane with one that follows the table's drop flag
		super.table = (JTable) component;
		super.table.remove(super.rendererPane);
		super.rendererPane = new GridRendererPane(this);
		super.table.add(super.rendererPane);
	}
}
