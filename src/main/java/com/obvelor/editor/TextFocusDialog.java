package com.obvelor.editor;

import java.awt.Frame;

final class TextFocusDialog extends FlagDialog {

	private TitleLabel textArea;

	/**
	 * Only the frame and text area are kept; the target is not used.
	 */
	TextFocusDialog(ActionTarget target, Frame frame, TitleLabel area) {
	
		super(frame);

		textArea = area;	}

	@Override
	public final void focusDefault() {
	
		//	Start at the top of the text and give it the focus.
		textArea.setCaretPosition(0);
		
		textArea.requestFocus();
	}
}
