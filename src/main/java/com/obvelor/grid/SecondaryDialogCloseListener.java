package com.obvelor.grid;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The listener that manages the close operation for the secondary dialog.
 */
final class SecondaryDialogCloseListener extends WindowAdapter
{
	private SecondaryDialog dialog;

	/**
	 * The standard constructor.
	 */
	SecondaryDialogCloseListener(SecondaryDialog dialog)
	{
		this.dialog = dialog;
	}

	/**
	 * @see java.awt.event.WindowAdapter#windowClosing(WindowEvent)
	 */
	@Override
	public final void windowClosing(WindowEvent e)
	{
		// This depends on dialog.project, which is set only by the dialog's first handleEvent
		// call.
		dialog.project.getManager().close();
	}
}
