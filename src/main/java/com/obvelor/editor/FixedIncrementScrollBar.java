package com.obvelor.editor;

import javax.swing.JScrollBar;

final class FixedIncrementScrollBar extends JScrollBar {
	
	public FixedIncrementScrollBar(ThinScrollPane thinScrollPane) {
	}
	
	/**
	 * Fixed implementation overrides to provide an explicit increment.
	 */
	@Override
	public int getBlockIncrement(int direction) {
		// Unit and block scrolling both move 12 px, whatever the direction.
		return 12;
	}

	@Override
	public int getUnitIncrement(int direction) {
		return 12;
	}
}
