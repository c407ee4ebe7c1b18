package com.obvelor.grid;

import java.awt.Color;
import java.awt.Graphics;

/**
 * A text component that renders a "TITLE" label
 * in its top-right corner when enabled.
 *
 */
final class TitleOverlayView extends TextComponent {

	/**
	 * While true, paintChildren draws the label; it starts false.
	 */
	boolean showTitle;
	
	public TitleOverlayView( FindReplacePanel panel ){
		
		super();
		this.showTitle = false;	
	}
	
	@Override
	public final void paintChildren( Graphics graphics ){
		
		super.paintChildren( graphics );
		
		if( showTitle ) {
			
			graphics.setColor( Color.lightGray );
			// Drawn after the children, 40 pixels left of the right edge with its baseline 16
			// pixels down.
			graphics.drawString( "TITLE", getWidth() - 40, 16 );
		}
	}
	
}
