package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshListener2 implements ActionListener
{
	private MainWindow owner;


	RefreshListener2(MainWindow owner, DeckBrowserPanel handler)
	{
		super();
		this.owner = owner;
	}


	/**
	 * Delegates every action to the owner window's refresh2.
	 */
	public final void actionPerformed(ActionEvent actionEvent)
	{
		owner.refresh2();
	}
}
