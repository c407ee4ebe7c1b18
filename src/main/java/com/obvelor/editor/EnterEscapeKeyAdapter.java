/*
 * Key listener for the editor panel's spreadsheet table: typing Enter, which arrives as a newline
 * character, commits the current edit, and pressing Escape hides the table's cell editor.
 */
package com.obvelor.editor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class EnterEscapeKeyAdapter extends KeyAdapter{
	private EditorPanel source;
	
	EnterEscapeKeyAdapter(EditorPanel source, SpreadsheetTable table) {
		this.source = source;
	}
	
	@Override
	public final void keyTyped(KeyEvent event) {
		if (event.getKeyChar() == '\n') {
			SpreadsheetTable.commitEdit(source.table);
		}
	}
	
	@Override
	public final void keyPressed(KeyEvent event) {
		if (event.getKeyChar() == '\u001b') {
			this.source.table.hideEditor();
		}
	}
}
