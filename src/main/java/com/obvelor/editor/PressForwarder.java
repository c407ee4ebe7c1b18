package com.obvelor.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse listener whose only job is hiding the owner's overlay on any press.
 */
final class PressForwarder extends MouseAdapter
{
	 private ReportView owner;
	 
	 
	/**
	 * Constructs the object
	 */
	PressForwarder(ReportView view)
	{
		super();
		owner = view;
	}
	
	
	/**
	 * Hides the overlay when the mouse is pressed.
	 */
	public final void mousePressed(MouseEvent e)
	{
		owner.hideOverlay();
	}

}
