/*
 * Dialog that shows read-only text in a scroll pane, with a Print button whose listener receives
 * the same text. The dialog closes on a result and moves the caret to the start when it takes
 * default focus.
 */
package com.obvelor.editor;

import javax.swing.JButton;

public class TextPrintDialog extends BaseDialog {

	private TitleLabel textArea;

	public TextPrintDialog(String owner, String target, String title, String content) {
		super(owner, target, null);
		setupContent(title, content);
	}

	private void setupContent(String title, String content) {
		setTitle(title);
		// Fixed starting size of 500 by 400 pixels.
		setSize(500, 400);
		textArea = new TitleLabel();
		textArea.setText(content);
		textArea.setEditable(false);
		ThinScrollPane scroll = new ThinScrollPane(textArea);
		addContent(scroll);
		JButton print = new JButton("Print");
		print.addActionListener(new FontLaunchListener(this, content));
		addWestComponent(print);
	}

	@Override
	public final boolean isCloseOnResult() {
		return true;
	}

	@Override
	public final void focusDefault() {
		textArea.setCaretPosition(0);
	}
	
}
