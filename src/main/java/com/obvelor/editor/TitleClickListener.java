package com.obvelor.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Opens the given item in the project when it is double clicked.
 */
final class TitleClickListener extends MouseAdapter {

	private TreeItem item;
	private TabbedCardPane editorView;

	TitleClickListener(TabbedCardPane editorView, TreeItem preview) {
		this.editorView = editorView;
		this.item = preview;
	}

	@Override
	public final void mousePressed(MouseEvent e) {
		// A second press of a double click has a count of 2. Higher counts also open the item.
		if (e.getClickCount() >= 2) editorView.model.openItem(item);
	}

}
