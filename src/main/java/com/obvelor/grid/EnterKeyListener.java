/*
 * Turns an Enter key press in a NodeTablePanel's table into an ActionEvent with the command "enter
 * key" and sends it to the panel's actionListener; other keys are ignored.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class EnterKeyListener extends KeyAdapter
{
	private NodeTablePanel panel;
	
	EnterKeyListener( NodeTablePanel panel0 )
	{
		panel = panel0;
	}
	
	@Override
	public final void keyPressed( KeyEvent event )
	{
		if ( event.getKeyCode() == KeyEvent.VK_ENTER )
		{
			// Nothing is sent until setActionListener has given the panel a listener.
			if ( panel.actionListener != null )
				panel.actionListener.actionPerformed( new ActionEvent( this, ActionEvent.ACTION_PERFORMED, "enter key" ) );
		}
	}
}
