/*
 * Runnable that repaints the ProjectColorsDialog palette; the dialog queues it after handling a
 * node event.
 */
package com.obvelor.grid;

final class RepaintColorsTask implements Runnable
{
	private ProjectColorsDialog dialog;
	
	RepaintColorsTask( ProjectColorsDialog dialog0 )
	{
		dialog = dialog0;
	}
	
	public final void run()
	{
		dialog.colorTable.repaint();
	}
}
