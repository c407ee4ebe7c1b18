package com.obvelor.grid;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * The FlagContextMenu lets users interact with flag actions.  The menu
 * shows a View option, which selects the flag in the current pane, and
 * a View in Other Pane option, shown only when the project offers it.
 */
final class FlagContextMenu extends JPopupMenu {
	/**
	 * The item listeners read flagSet and flag when clicked, so they act on the values from the
	 * last setFlag call.
	 */
	Project flagSet;
	DeckNode flag;
	private JMenuItem viewItem = new JMenuItem("View");
	private JMenuItem otherPaneItem;
	FlagListPanel owner;

	public FlagContextMenu(FlagListPanel theOwner) {
		super();
		owner = theOwner;
		viewItem.addActionListener(new ViewFlagListener(this, owner));
		add(viewItem);
		otherPaneItem = new JMenuItem("View in Other Pane");
		otherPaneItem.addActionListener
				(new ViewOtherPaneListener(this, owner));
		add(otherPaneItem);
	}

	public final void setFlag(Project theFlagSet, DeckNode theFlag) {
		flag = theFlag;
		flagSet = theFlagSet;
		// The other-pane item shows only when the project allows it. If this panel owns selection
		// state 0, the other pane is the bottom one.
		if (flagSet.useLocalCopiesEnabled()) {
			otherPaneItem.setVisible
					(flagSet.useLocalCopiesEnabled());
			if (owner.getSelection() ==
					flagSet.getSelectionStates()[0]) {
				otherPaneItem.setText("View in Bottom Pane");
			} else {
				otherPaneItem.setText("View in Top Pane");
			}
		} else {
			otherPaneItem.setVisible(false);
		}
	}
}
