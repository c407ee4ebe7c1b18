package com.obvelor.editor;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * The ViewPopupMenu lets users interact with flag actions.  The menu
 * shows a View option, which selects the flag in the current pane, and
 * a View in Other Pane option, shown only when the project offers it.
 */
final class ViewPopupMenu extends JPopupMenu {
	/**
	 * The item listeners read flagSet and flag when clicked, so they act on the values from the
	 * last setFlag call.
	 */
	Project flagSet;
	TreeItem flag;
	private JMenuItem viewItem = new JMenuItem("View");
	private JMenuItem otherPaneItem;
	FlagsPanel owner;

	public ViewPopupMenu(FlagsPanel theOwner) {
		super();
		owner = theOwner;
		viewItem.addActionListener(new KbActionListener(this, owner));
		add(viewItem);
		otherPaneItem = new JMenuItem("View in Other Pane");
		otherPaneItem.addActionListener
				(new KbSecondActionListener(this, owner));
		add(otherPaneItem);
	}

	public final void configure(Project theFlagSet, TreeItem theFlag) {
		flag = theFlag;
		flagSet = theFlagSet;
		// The other-pane item shows only when the project allows it. If this panel owns selection
		// state 0, the other pane is the bottom one.
		if (flagSet.isShowTrashWarnings()) {
			otherPaneItem.setVisible
					(flagSet.isShowTrashWarnings());
			if (owner.getProject() ==
					flagSet.getSelections()[0]) {
				otherPaneItem.setText("View in Bottom Pane");
			} else {
				otherPaneItem.setText("View in Top Pane");
			}
		} else {
			otherPaneItem.setVisible(false);
		}
	}

	/**
	 * Selects the flag in this panel's own selection state. The flag and project are read at
	 * click time, from the last configure call.
	 */
	final void toggleView() {
		owner.getProject().setCurrent(flag);
		flagSet.setSelectionState(owner.getProject());
		flagSet.updateButtonStates(new RowEvent(this, flagSet, owner.getProject(), 0));
	}

	/**
	 * Selects the flag in whichever of the first two selection states this panel does not own: 0,
	 * or 1 when the panel owns 0.
	 */
	final void toggleOtherPane() {
		ElementState state = flagSet.getSelections()[0];
		if (owner.getProject() == state) {
			state = flagSet.getSelections()[1];
		}
		state.setCurrent(flag);
		flagSet.setSelectionState(state);
		flagSet.updateButtonStates(new RowEvent(this, flagSet, state, 0));
	}
}
