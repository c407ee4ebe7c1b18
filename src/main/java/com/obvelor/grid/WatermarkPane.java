package com.obvelor.grid;

import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * A scroll pane for the Find panel that draws
 * a watermark icon while the panel is in detail mode.
 * 
 *
 */
final class WatermarkPane extends ScrollPane {

	private FindReplacePanel panel;
	
	WatermarkPane( FindReplacePanel panel, JComponent view ){
		
		super( view );
		this.panel = panel;
	}
	
	/**
	 * Renders our watermark in the top-right corner.
	 */
	@Override
	public final void paintChildren( Graphics graphics ){
		
		// Children paint first so the icon lands on top of the view rather than under it.
		super.paintChildren( graphics );
		
		if( FindReplacePanel.getActiveMode( panel ) == panel.detailMode ) { 
			// The icon's right edge sits 6 pixels in from the pane's right edge and its top 8
			// pixels down.
			graphics.drawImage( FindReplacePanel.redIcon.getImage(), getWidth() - FindReplacePanel.redIcon.getIconWidth() - 6, 8, FindReplacePanel.redIcon.getImageObserver() );
		}
		 
		
	}
}
