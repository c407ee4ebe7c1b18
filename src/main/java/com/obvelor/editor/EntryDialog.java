package com.obvelor.editor;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JDialog;

import com.obvelor.ui.util.UiUtil;

public final class EntryDialog extends JDialog implements WindowFrame
{

	WorkspaceSettings currentEntry;
	
	private ViewerPanel contentPanel = new ViewerPanel();
	
	
	/**
	 * Constructs the object
	 */
	public EntryDialog()
	{
		super(Snc.getFrame());
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// Closing is left to WindowCloseListener2 instead of the default hide.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowCloseListener2(this));
		final Context bindings = new Context();
		getContentPane().add(bindings, BorderLayout.SOUTH);
		setSize(new Dimension(300, 400));
		setLocation(UiUtil.centerPointFor(300, 400));
	}
	
	
	/**
	 * Handles page events.
	 */
	public final void handleEvent(PageChangeEvent e)
	{
		currentEntry = e.getTarget();
		
		// Content updates on any event in view mode 0, shown or hidden, so the views are built
		// before the explorer is first shown.
		if (e.getTarget().getExplorerViewMode() == 0)
		{
			contentPanel.handleEvent(e);
		}
		
		// Visibility changes only on events with index 7.
		if (e.getIndex() == 7)
		{
			if (e.getTarget().isExplorerVisible() && e.getTarget().getExplorerViewMode() == 0)
			{
				setVisible(true);
			}
			else
			{
				setVisible(false);
			}
		}
	}

}
