/*
 * Each resize repaints the view's top panel and passes the left split's current divider location
 * to storeDividerLocation; move, show and hide events do nothing.
 */
package com.obvelor.editor;

import java.awt.Graphics;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

final class LayoutResizeListener implements ComponentListener {

	private DeckView owner;
	
	LayoutResizeListener(DeckView s) {
		this.owner = s;
	}
	
	@Override public void componentResized(ComponentEvent e) {
		owner.topPanel.repaint();
		Graphics g = owner.getGraphics();
		if (g != null) {
			// getGraphics hands back a new context, or null while undisplayable, which the caller
			// must dispose.
			g.dispose();
		}
		owner.getWidth();
		owner.getFlagY();
		owner.getFlagHeight();
		
		// After every resize the left split's divider location is read and passed back through
		// setDivider.
		int loc = owner.leftSplit.getDividerLocation();
		owner.storeDividerLocation(loc);
	}

	@Override public void componentMoved(ComponentEvent e) {}
	@Override public void componentShown(ComponentEvent e) {}
	@Override public void componentHidden(ComponentEvent e) {}

	
}
