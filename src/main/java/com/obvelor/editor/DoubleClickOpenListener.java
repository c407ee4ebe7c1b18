/*
 * On a mouse press with a click count of two or more, asks the keywords panel to edit its selected
 * entry; single presses are ignored.
 */
package com.obvelor.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DoubleClickOpenListener extends MouseAdapter
{
	private KeywordsPanel owner;


	DoubleClickOpenListener(KeywordsPanel owner)
	{
		super();
		this.owner = owner;
	}


	@Override
	public final void mousePressed(MouseEvent mouseEvent)
	{
		if(mouseEvent.getClickCount() >= 2)
		{
			owner.editSelected();
		}
	}
}
