/*
 * Calls updateElementType on the caret listener's editor for the row captured when the task was
 * built.
 */
package com.obvelor.editor;

final class UpdateRowRunnable implements Runnable
{
	private EditorCaretListener panel;
	private int row;

	UpdateRowRunnable(EditorCaretListener panel, int row)
	{
		this.panel = panel;
		this.row = row;
	}

	public final void run()
	{
		this.panel.editor.updateElementType(this.row);
	}
}
