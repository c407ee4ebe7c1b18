/*
 * Read-only panel that shows a given Document in a scrolled ScriptTextPane. It starts with the
 * workspace default font, and setTextFont can change the font later.
 */
package com.obvelor.editor;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.text.Document;

final class ScriptTextPanel extends JPanel {
	ScriptTextPane textArea;
	
	public ScriptTextPanel(ExportDialog exportDialog) {
		setLayout(new BorderLayout(0, 0));

		this.textArea = new ScriptTextPane();
		this.textArea.setFont(WorkspaceSettings.getDefaultFont());
		this.textArea.setEditable(false);
		add(new ThinScrollPane(this.textArea), BorderLayout.CENTER);
	}

	void showDocument(Document document) {
		this.textArea.setDocument(document);
		// Moves the caret to the start, so a newly shown document is viewed from its top.
		this.textArea.setCaretPosition(0);
	}

	void setTextFont(Font font) {
		this.textArea.setFont(font);
	}
}
