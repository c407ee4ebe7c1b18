/*
 * A key listener that confirms the title dialog when Enter or F8 is pressed.
 */
package com.obvelor.editor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class EnterKeyListener3 extends KeyAdapter
{
	private EditTitleDialog owner;
	
	/**
	 * Constructs the object
	 */
	EnterKeyListener3(EditTitleDialog editTitleDialog)
	{
		super();
		owner = editTitleDialog;
	}
	
	
	public final void keyPressed(KeyEvent event)
	{
		if (event.getKeyCode() == KeyEvent.VK_ENTER || event.getKeyCode() == KeyEvent.VK_F8)
		{
			// The caret is moved to the start before confirming, so the field shows the beginning
			// of the text.
			owner.textField.setCaretPosition(0);
			owner.confirmOk();
		}
	}

}
