/*
 * Listens for an action and, when a row is selected in the editor's graph, makes the matching
 * child of the deck model's item current in the project. It then records the sheet state and fires
 * a RowEvent.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddRowListener implements ActionListener {
	private DeckView editor;
	
	AddRowListener(DeckView editor) {
		this.editor = editor;
	}
	
	public final void actionPerformed(ActionEvent e) {
		int position;
		TreeItem item;
		
		// A negative index means nothing is selected, so nothing happens.
		if ((position = this.editor.graph.getSelectedIndex()) < 0) {
			return;
		}
		
		if ((item = this.editor.deckModel.getItem().getChildAt(position)) != null) {
			this.editor.getProject().setCurrent(item);
			// recordState runs after setCurrent, so it sees the newly chosen item.
			this.editor.selectedSheet.recordState(this.editor.getProject());
			this.editor.selectedSheet.fireEvent(new RowEvent(this.editor.graph,
					this.editor.selectedSheet, this.editor.getProject(), 
					0));
		}
	}
}
