/*
 * A window that shows a content panel and the menu bar, and whose visibility follows Theme events.
 * handleEvent stores each event's Theme, passes events to the content panel while layout mode is
 * 0, and on code 7 shows or hides the frame.
 */
package com.obvelor.grid;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JFrame;

import com.obvelor.snc.util.KeyModifiers;

/**
 * The main frame of the application, containing the content panel and the
 * menu bar.
 */
public final class MainFrame extends JFrame implements ManagedWindow
{

	Theme project;
	private ContentPanel content = new ContentPanel();

	/**
	 * The standard constructor.
	 */
	public MainFrame()
	{
		super();

		this.getContentPane().add(this.content, BorderLayout.CENTER);
		this.setJMenuBar(Snc.newMenuBar());
		// Closing does not hide the frame; the listener added next calls close on the stored
		// Theme's manager.
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		this.addWindowListener(new MainFrameCloseListener(this));

		Dimension size = new Dimension(300, 400);
		this.setSize(size);
		Point origin = KeyModifiers.getCenteredLocation(300, 400);
		this.setLocation(origin);
	}

	/**
	 * @see com.obvelor.grid.ModelListener#handleEvent(ActionCommand)
	 */
	public final void handleEvent(ActionCommand e)
	{

		this.project = e.getTheme();

		if (e.getTheme().getLayoutMode() == 0) this.content.handleEvent(e);

		if (e.getCode() == 7)
		{

			// The frame is shown only when layout is visible and mode is 0; mode 1 hides it even
			// while layout is visible.
			if (e.getTheme().isLayoutVisible() && e.getTheme().getLayoutMode() == 0)
			{
				this.setVisible(true);
			}
			else
			{
				this.setVisible(false);
			}
		}
	}
}
