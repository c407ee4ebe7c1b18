/*
 * A dialog owned by the application frame that shows a content panel above the editor shortcuts
 * and, like the main frame, follows Theme events. Unlike the main frame, the content panel
 * receives events only while layout is visible and mode is 0, and the close button calls close on
 * the stored Theme's manager.
 */
package com.obvelor.grid;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JDialog;

import com.obvelor.snc.util.KeyModifiers;

/**
 * A dialog owned by the application frame that shows the content panel and
 * the editor shortcuts.
 */
public final class SecondaryDialog extends JDialog implements ManagedWindow
{

	Theme project;
	private ContentPanel content = new ContentPanel();

	/**
	 * The standard constructor.
	 */
	public SecondaryDialog()
	{
		super(Snc.getFrame());

		this.getContentPane().add(this.content, BorderLayout.CENTER);
		// Closing leaves the dialog open; SecondaryDialogCloseListener reads project, which each
		// handleEvent call sets.
		this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		this.addWindowListener(new SecondaryDialogCloseListener(this));

		Snc.getMenuBar();
		EditorShortcuts sc = new EditorShortcuts();
		this.getContentPane().add(sc, BorderLayout.SOUTH);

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

		if (e.getTheme().isLayoutVisible() && e.getTheme().getLayoutMode() == 0)
		{
			this.content.handleEvent(e);
		}

		if (e.getCode() == 7)
		{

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
