package com.obvelor.grid;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The listener that manages the close operation for the main frame.
 * 
 * @see MainFrame
 */
final class MainFrameCloseListener extends WindowAdapter
{
	private MainFrame frame;

	/**
	 * The standard constructor.
	 */
	MainFrameCloseListener(MainFrame frame)
	{
		this.frame = frame;
	}

	/**
	 * @see java.awt.event.WindowAdapter#windowClosing(WindowEvent)
	 */
	@Override
	public final void windowClosing(WindowEvent e)
	{
		// This depends on frame.project, which is set only by the frame's first handleEvent call.
		frame.project.getManager().close();
	}
}
