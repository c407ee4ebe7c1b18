/*
 * Keeps focus on the owning ItemDetailPanel's valueArea: the first, last, default and initial
 * components and the component after any component are all valueArea. getComponentBefore returns
 * null, which Swing takes to mean there is no component to move back to. Every query reads
 * owner.valueArea at call time, so a replaced area is picked up.
 */
package com.obvelor.editor;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.Window;

final class FixedFocusPolicy extends FocusTraversalPolicy { 

	private ItemDetailPanel owner;

	FixedFocusPolicy(ItemDetailPanel editor) {

		owner = editor;
	}

	@Override
	public final Component getComponentAfter(Container focusCycleRoot, Component aComponent) {
		
		return owner.valueArea;
	}

	@Override
	public final Component getComponentBefore(Container focusCycleRoot, Component aComponent) {

		return null;
	}

	@Override
	public final Component getDefaultComponent(Container focusCycleRoot) { 
		
		return owner.valueArea;
	} 

	@Override
	public final Component getFirstComponent(Container focusCycleRoot) { 
		return owner.valueArea;
	} 

	@Override
	public final Component getInitialComponent(Window window) {
		return owner.valueArea;
	}
	 
	@Override
	public final Component getLastComponent(Container focusCycleRoot) { 
		return owner.valueArea;
	} 
}
