/*
 * Swing action that closes its ProjectColorsDialog; the dialog binds it to the Escape key in its
 * focused-window input map.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CloseEscapeAction2 extends AbstractAction
{
	private ProjectColorsDialog dialog;
	
	CloseEscapeAction2( ProjectColorsDialog dialog )
	{
		super();
		this.dialog = dialog;
	}
	
	public final void actionPerformed( ActionEvent event )
	{
		dialog.closeDialog();
	}
}
