/*
 * Listener that, once setContext supplies a project, state and item, makes the item current in the
 * state and fires two project events: the state itself, then a RowEvent of kind 0.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PendingActionListener implements ActionListener {

	private TreeItem			item;
	private ElementState q;
	private Project		item2;

	public PendingActionListener(ProjectPanel2 editor) {
		super();
	}

	public final void setContext(Project group, ElementState q, TreeItem item) {
		this.item2 = group;
		this.q = q;
		this.item = item;
	}

	public final void actionPerformed(ActionEvent e) {
		// Does nothing until setContext has supplied an item.
		if (item == null) {
			return;
		}
		q.setCurrent(item);
		item2.fireEvent(q);
		item2.fireEvent(new RowEvent(this, item2, q, 0));
	}
}// end PendingActionListener.java
