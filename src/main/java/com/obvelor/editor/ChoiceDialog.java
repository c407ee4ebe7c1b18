package com.obvelor.editor;

import java.awt.Frame;

/**
 * Asks the user to pick one of two choices. The first choice is the ok button (result FIRST),
 * the second the extra button; closing the window gives neither.
 */
public final class ChoiceDialog extends BaseDialog {

	public static final int FIRST = RESULT_OK;

	public ChoiceDialog(Frame owner, String firstLabel, String secondLabel) {
		super(owner, null, firstLabel, secondLabel);
	}
}
