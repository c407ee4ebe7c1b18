package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ResetAction2 extends AbstractAction
{

	private CardEditorPanel window;

	ResetAction2(CardEditorPanel cardEditorPane)
	{
		super();
		this.window = cardEditorPane;
	}

	public final void actionPerformed(ActionEvent e)
	{
		// Puts the related table back to the card's own references (UnComb).
		this.window.restoreRelatedCards();
	}
}
