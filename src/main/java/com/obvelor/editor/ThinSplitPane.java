/*
 * A split pane forced onto BasicSplitPaneUI with its borders removed and a divider UiUtil.smallGap
 * thick; setBackground also recolors that divider.
 */
package com.obvelor.editor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JSplitPane;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

import com.obvelor.ui.util.UiUtil;

public     final   class    ThinSplitPane extends JSplitPane { 

    private  BasicSplitPaneDivider  divider;

    Component			    dividerComponent;

    public		    ThinSplitPane(int orientation) {
	super(orientation);

	BasicSplitPaneUI   ui = new BasicSplitPaneUI();
	setUI(ui);
	setBorder(null);
	  
	// The divider is taken to be child 0; if it is not a BasicSplitPaneDivider, divider stays null
	// and keeps its default look.
	this.dividerComponent = getComponent(0);

	if(dividerComponent instanceof BasicSplitPaneDivider) {
	    this.divider = (BasicSplitPaneDivider)this.dividerComponent;
	    divider.setBorder(null);
	    divider.setDividerSize(UiUtil.smallGap);
	}
    }
    /**
     * The null check covers calls made before divider is assigned, including any during the
     * superclass constructor.
     */
    public        void  setBackground(Color color) {
	super.setBackground(color);
	
	if(divider != null) {
	    divider.setBackground(color);
	}
    }
}
