/*
 * Closing the window cancels the dialog; each activation queues a RunnableCallback on the event
 * thread to run after the current event.
 */
package com.obvelor.editor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

final class WindowCloseAdapter extends WindowAdapter
{
	final BaseDialog dialog;

	WindowCloseAdapter(BaseDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void windowClosing(WindowEvent e)
	{
		this.dialog.cancel();
	}

	@Override
	public final void windowActivated(WindowEvent we)
	{
		SwingUtilities.invokeLater(new RunnableCallback(this));
	}
}
