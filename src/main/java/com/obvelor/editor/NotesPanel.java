/*
 * Read-only panel that shows a text document in a ScriptTextPane, using the workspace default
 * font, inside a thin scroll pane.
 */
package com.obvelor.editor;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.text.Document;

final class NotesPanel extends JPanel
{
	ScriptTextPane editor;

	public NotesPanel(PrintPreviewDialog dialog)
	{
		setLayout(new BorderLayout(0, 0));

		this.editor = new ScriptTextPane();
		Font font = WorkspaceSettings.getDefaultFont();
		this.editor.setFont(font);
		this.editor.setEditable(false);

		ThinScrollPane scrollPane = new ThinScrollPane(this.editor);
		add(scrollPane, BorderLayout.CENTER);
	}

	void showDocument(Document document)
	{
		this.editor.setDocument(document);
		// Resets the caret to the start so each new document opens at its top.
		this.editor.setCaretPosition(0);
	}

	void setEditorFont(Font font)
	{
		this.editor.setFont(font);
	}
}
