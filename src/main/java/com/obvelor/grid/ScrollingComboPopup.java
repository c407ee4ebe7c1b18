package com.obvelor.grid;

import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * This utility object overrides the basic combo popup in order to use a
 * borderless scroll pane without a horizontal scroll bar.
 */
final class ScrollingComboPopup extends BasicComboPopup
{

	/**
	 * The standard constructor.
	 * 
	 * @param colorCombo the combo box
	 */
	public ScrollingComboPopup(JComboBox colorCombo)
	{
		super(colorCombo);
		// A null border leaves the popup without a border of its own.
		this.setBorder(null);
	}

	/**
	 * @see javax.swing.plaf.basic.BasicComboPopup#createScroller()
	 */
	@Override
	protected final JScrollPane createScroller()
	{
		JScrollPane scroller;
		scroller = new ScrollPane(this.list);
		scroller.setHorizontalScrollBarPolicy(ScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scroller.setVerticalScrollBarPolicy(ScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		// Besides the NEVER policy, the horizontal bar itself is removed. The vertical bar appears
		// only when the list is taller than the view.
		scroller.setHorizontalScrollBar(null);
		return scroller;
	}
}
