/*
 * Wraps a borderless cell editor in a scroll pane that fills the panel, and routes the editor's
 * keys to the table: Enter commits the edit and Escape hides popups.
 */
package com.obvelor.grid;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public final class GridPanel extends JPanel {

	CellEditor editor = new CellEditor();
	/**
	 * GridKeyHandler reads this field through the panel, not the table passed to its constructor.
	 */
	final ElementTable table;

	/**
	 * Creates a new grid panel component.
	 */
	public GridPanel(ElementTable table) {
		this.table = table;
		setLayout(new BorderLayout(0, 0));
		editor.setBorder(null);
		ScrollPane scrollPane = new ScrollPane(editor);
		scrollPane.setBorder(null);
		add(scrollPane, "Center");
		editor.addKeyListener(new GridKeyHandler(this, table));
	}
}
