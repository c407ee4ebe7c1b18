/*
 * Action listener that calls ProjectMenuBar.nextCard, the same method the next shortcut reaches
 * through NextCardAction.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NextItemListener implements ActionListener {
	
	private ProjectMenuBar menuBar;
	
	NextItemListener(ProjectMenuBar menuBar) {
		this.menuBar = menuBar;
	}
	
	public final void actionPerformed(ActionEvent e) {
		menuBar.nextCard();
	}
}
