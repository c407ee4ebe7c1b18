package com.obvelor.editor;

import java.awt.Dimension;
import java.awt.Frame;

/**
 * Dialog that holds a CardListPanel for the given settings, with a fixed size of 500 by 380.
 */
public final class ScriptManagerDialog extends BaseDialog {
	ScriptManagerDialog(Frame frame, WorkspaceSettings settings) {
		super(frame, null, "Ok", null);
		setTitle("AppleScript Manager");
		CardListPanel panel = new CardListPanel(settings);
		addContent(panel);
		setSize(new Dimension(500, 380));
	}
	/**
	 * Returning true makes the dialog close once a result is chosen.
	 */
	@Override
	public final boolean isCloseOnResult() {
		return true;
	}

}
