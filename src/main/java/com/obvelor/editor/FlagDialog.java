/*
 * Dialog titled "Flag" whose isCloseOnResult returns true for every result.
 */
package com.obvelor.editor;

import java.awt.Frame;

public class FlagDialog extends BaseDialog {

	public FlagDialog(Frame frame) {
	
		super(frame);
		
		setTitle("Flag");
	}

	@Override
	public final  boolean isCloseOnResult() {

		return true;
	}
}
