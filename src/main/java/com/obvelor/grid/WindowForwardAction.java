/*
 * Action listener that calls ProjectMenuBar.prevCard, the same method the prev shortcut reaches
 * through PrevCardAction.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WindowForwardAction implements ActionListener {
	
	private ProjectMenuBar menuBar;
	
	WindowForwardAction(ProjectMenuBar menuBar) {
		this.menuBar = menuBar;
	}
	
	public final void actionPerformed(ActionEvent e) {
		menuBar.prevCard();
	}
}
