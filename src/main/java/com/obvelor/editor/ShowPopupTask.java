/*
 * Shows the owner's nodeMenu popup at x, y relative to the anchor component; all three are fixed
 * at construction.
 */
package com.obvelor.editor;

import javax.swing.JComponent;

final class	ShowPopupTask implements Runnable {

    private JComponent		anchor;
    private TreeMouseHandler	owner;

    private int			x, y;

    ShowPopupTask(TreeMouseHandler owner, JComponent anchor, int x, int y) {

	this.owner  = owner;
	this.anchor = anchor; 
	this.x = x;
	this.y = y;
    }

    public void	run() {
	owner.nodeMenu.show(anchor, x, y);
    }
}
