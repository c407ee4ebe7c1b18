/*
 * Asks the keywords panel to add a keyword on every mouse press, whatever the click count.
 */
package com.obvelor.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MouseClickListener extends MouseAdapter
{
	private KeywordsPanel owner;


	MouseClickListener(KeywordsPanel owner)
	{
		super();
		this.owner = owner;
	}


	@Override
	public final void mousePressed(MouseEvent mouseEvent)
	{
		owner.addKeyword();
	}
}
