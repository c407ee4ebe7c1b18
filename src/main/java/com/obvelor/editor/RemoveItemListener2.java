/*
 * Action listener that adjusts the style starts of the context's current item's entries, then
 * dispatches an SncEvent with code 2 for that item.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

final class RemoveItemListener2 implements ActionListener {
	private int index;

	private TableMouseHandler owner;

	RemoveItemListener2(TableMouseHandler owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	public final void actionPerformed(ActionEvent event) {
		TreeItem item = owner.context.getCurrent();
		for (TreeItem element : (ArrayList<TreeItem>) item.getEntries()) {
			if (element.getStyle() != null
					&& element.getStyle().start >= index) {
				element.getStyle().start -= 2;
			}
		}

		owner.controller.dispatch(new SncEvent(this,
				owner.context, owner.context.getCurrent(), 2));
	}

}
