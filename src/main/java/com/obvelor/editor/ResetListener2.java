/*
 * Action listener that calls the toolbar's findNext on every action; the event itself is not read.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetListener2 implements ActionListener
{
	private Toolbar owner;


	ResetListener2(Toolbar owner)
	{
		super();
		this.owner = owner;
	}


	public final void actionPerformed(ActionEvent actionEvent)
	{
		owner.findNext();
	}
}
