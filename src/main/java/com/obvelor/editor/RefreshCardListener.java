/*
 * On an action, calls the toolbar's replaceOne and then shows the toolbar's current item again.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshCardListener implements ActionListener
{
	private Toolbar owner;


	RefreshCardListener(Toolbar owner)
	{
		super();
		this.owner = owner;
	}


	public final void actionPerformed(ActionEvent actionEvent)
	{
		owner.replaceOne();
		owner.showItem(owner.currentItem);
	}
}
