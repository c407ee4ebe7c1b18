/*
 * Tabbed pane with its tabs on the left. When ProductFlags is enabled it installs a custom tab UI
 * and uses the list selection background.
 */
package com.obvelor.editor;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

import com.obvelor.product.ProductFlags;
import com.obvelor.ui.util.UiUtil;

final class StyledTabbedPane extends JTabbedPane {
	
	public StyledTabbedPane(ReportView view) {
		
		super(SwingConstants.LEFT);
		
		if(ProductFlags.isEnabled()) {
			
			this.setUI(new CustomTabbedPaneUI(view));
			
			this.setBackground((Color)UiUtil.getDefault("List.selectionBackground"));
			
		} else {
			
			//	Install with empty content border insets, then restore the previous default.
			
			Insets tempInsets = (Insets)UiUtil.getDefault("TabbedPane.contentBorderInsets");
		
			// The zero insets go in as a default and this pane is refreshed, so it picks them up.
			// The old value is then put back and a throwaway JPanel is refreshed, so later tabbed
			// panes still get the original insets.
			UiUtil.putDefaultAndRefresh(this,"TabbedPane.contentBorderInsets", new Insets(0,0,0,0));
		
			if(tempInsets != null) {
				
				UiUtil.putDefaultAndRefresh(new JPanel(), "TabbedPane.contentBorderInsets", tempInsets);
			}
		}
	}
	
	@Override
	public final void paint(Graphics graphics) {
		
		// Painting is left entirely to the superclass.
		super.paint(graphics);
	}
}
