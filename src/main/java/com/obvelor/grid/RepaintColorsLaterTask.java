/*
 * Runnable that repaints the ProjectColorsDialog palette; the dialog queues it after handling a
 * deck event.
 */
package com.obvelor.grid;

final class RepaintColorsLaterTask implements Runnable
{
	private ProjectColorsDialog dialog;
	
	RepaintColorsLaterTask( ProjectColorsDialog dialog0 )
	{
		dialog = dialog0;
	}
	
	public final void run()
	{
		dialog.colorTable.repaint();
	}
}
