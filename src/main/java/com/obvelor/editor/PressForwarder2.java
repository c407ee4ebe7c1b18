package com.obvelor.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse listener that shows the owner's overlay on any press; counterpart of PressForwarder.
 */
final class PressForwarder2 extends MouseAdapter
{
	 private ReportView owner;
	 
	 
	/**
	 * Constructs the object
	 */
	PressForwarder2(ReportView view)
	{
		super();
		owner = view;
	}
	
	
	/**
	 * Shows the overlay when the mouse is pressed.
	 */
	public final void mousePressed(MouseEvent e)
	{
		owner.showOverlay();
	}

}
