/*
 * A JMenu whose getComponents returns its menu items rather than the JMenu's own child components.
 */
package com.obvelor.grid;

import java.awt.Component;

import javax.swing.JMenu;

public final class CardMenu extends JMenu {
	
	public CardMenu(ProjectMenuBar menuBar, String label) {
		super(label);
	}

	/**
	 * Returns the items of this menu.
	 */
	@Override
	public final Component[] getComponents() {
		return getMenuComponents();
	}
}
