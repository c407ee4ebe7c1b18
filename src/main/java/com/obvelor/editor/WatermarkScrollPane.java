package com.obvelor.editor;

import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * After painting its children, draws the toolbar's no-results icon 6 pixels from the right edge
 * and 8 from the top whenever the toolbar's view mode equals its detail mode.
 */
final class WatermarkScrollPane extends ThinScrollPane
{
	private Toolbar owner;

	WatermarkScrollPane(Toolbar toolbar, JComponent component)
	{
		super(component);
		owner= toolbar;
	}


	@Override
	public final void paintChildren(Graphics g)
	{
		super.paintChildren(g);
		if(owner.viewMode == owner.modeDetail)
		{
			g.drawImage(Toolbar.noResultsIcon.getImage(),
					getWidth() - Toolbar.noResultsIcon.getIconWidth() - 6, 8,
					Toolbar.noResultsIcon.getImageObserver());
		}
	}
}
