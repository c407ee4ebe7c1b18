package com.obvelor.editor;

import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.plaf.basic.BasicComboPopup;

final class NoScrollComboPopup extends BasicComboPopup {
	public NoScrollComboPopup(JComboBox box) {
		super(box);
		this.setBorder(null);
	}
	
	/**
		Creates the scroll pane which houses the list, without a horizontal scroll bar.
		@return the scroll pane which houses the list
	*/
	@Override
	protected final JScrollPane createScroller() {
		JScrollPane pane = new ThinScrollPane(this.list);
		// 31 is HORIZONTAL_SCROLLBAR_NEVER and 20 is VERTICAL_SCROLLBAR_AS_NEEDED. The horizontal
		// bar is also removed outright.
		pane.setHorizontalScrollBarPolicy(31);
		pane.setVerticalScrollBarPolicy(20);
		pane.setHorizontalScrollBar(null);
		return pane;
	}
}
