/*
 * Swing action that closes its ProjectColorsDialog; the dialog binds it to W with the shortcut
 * mask from KeyModifiers.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CloseWindowAction2 extends AbstractAction
{
	private ProjectColorsDialog dialog;
	
	CloseWindowAction2( ProjectColorsDialog dialog )
	{
		super();
		this.dialog = dialog;
	}
	
	public final void actionPerformed( ActionEvent event )
	{
		dialog.closeDialog();
	}
}
