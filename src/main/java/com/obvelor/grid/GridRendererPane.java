package com.obvelor.grid;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.CellRendererPane;

/**
 * Renderer pane whose three paint overloads ignore the caller's validate flag. They validate the
 * rendered component only while the owning table disallows drops.
 */
final class GridRendererPane extends CellRendererPane {

	/**
	 * The table UI for which this renderer is used.
	 */
	private GridTableUI tableUI;

	/**
	 * Creates a simplified renderer.
	 * 
	 * @param mainTable
	 *            the main table UI that uses this renderer
	 */
	GridRendererPane(GridTableUI mainTable) {
		this.tableUI = mainTable;
	}

	/**
	 * Paints the component, validating it only if the owning table does not
	 * allow drops.
	 */
	@Override
	public final void paintComponent(Graphics g, Component c, Container p, int x,
			int y, int w, int h, boolean shouldValidate) {
		// shouldValidate is replaced, not combined. All overloads end in the inherited
		// eight-argument call with the same decision.
		super.paintComponent(g, c, p, x, y, w, h, !tableUI.table.isDropAllowed());
	}

	/**
	 * Paints the component, validating it only if the owning table does not
	 * allow drops.
	 */
	@Override
	public final void paintComponent(Graphics g, Component c, Container p, int x,
			int y, int w, int h) {
		super.paintComponent(g, c, p, x, y, w, h, !tableUI.table.isDropAllowed());
	}

	/**
	 * Paints the component, validating it only if the owning table does not
	 * allow drops.
	 */
	@Override
	public final void paintComponent(Graphics g, Component c, Container p,
			Rectangle r) {
		super.paintComponent(g, c, p, r.x, r.y, r.width, r.height,
				!tableUI.table.isDropAllowed());
	}
}
