/*
 * Script text pane that can draw a light grey "TITLE" marker over its contents. The flag starts
 * false and the toolbar argument is not kept.
 */
package com.obvelor.editor;

import java.awt.Color;
import java.awt.Graphics;

final class TitleOverlayPanel extends ScriptTextPane {

	boolean titleVisible;
	
	public TitleOverlayPanel(Toolbar toolbar) {
	
		titleVisible = false;
	}

	@Override
	public final void paintChildren(Graphics graphics) {
	
		// The marker is drawn after the children, so it sits on top of them, 40 pixels in from the
		// right edge with its baseline at y 16.
		super.paintChildren(graphics);
	
		if(this.titleVisible) {
		
			//	Draw a "TITLE" marker near the right edge.
			graphics.setColor(Color.lightGray);
		
			graphics.drawString("TITLE", getWidth() - 40, 16);
		}
	}
}
