/*
 * Row context menu for a folder panel with View, View in Other Pane and Remove. update must run
 * before the menu is used, since the static helpers read selectedItem and table from it. When
 * table.isShowTrashWarnings() is true, the middle item names the pane opposite the owner's own
 * state; otherwise that item is hidden.
 */
package com.obvelor.editor;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

final class RowContextMenu extends JPopupMenu {
	private JMenuItem viewItem = new JMenuItem("View");
	private JMenuItem otherPaneItem;
	private JMenuItem removeItem;
	TreeItem selectedItem;
	Project table;
	FolderPanel owner;
	public RowContextMenu(FolderPanel owner) {
		super();
		this.owner = owner;
		this.viewItem.addActionListener(new ForwardingActionListener3(this, owner));
		this.add(viewItem);
		otherPaneItem = new JMenuItem("View in Other Pane");
		otherPaneItem.addActionListener(new ForwardingActionListener2(this, owner));
		add(otherPaneItem);
		removeItem = new JMenuItem("Remove");
		removeItem.addActionListener(new ForwardingActionListener(this, owner));
		this.add(removeItem);
	}
	public final void update(Project table, TreeItem item) {
		selectedItem = item;
		this.table = table;
		// If the owner's state is the first of the two selections, the other pane is the bottom
		// one; otherwise it is the top one.
		if (this.table.isShowTrashWarnings()) {
			otherPaneItem.setVisible(this.table.isShowTrashWarnings());
			ElementState activeState = owner.getProject();
			if (activeState == this.table.getSelections()[0])
				otherPaneItem.setText("View in Bottom Pane");
			else
				otherPaneItem.setText("View in Top Pane");
		} else
			otherPaneItem.setVisible(false);
	}

	static void showInCurrentPane(RowContextMenu menu) {
		// Puts the selected item into the owner's own state, records that state, then fires a row
		// event for it with 0 as the last argument.
		menu.owner.getProject().setCard(menu.selectedItem);
		menu.table.recordState(menu.owner.getProject());
		menu.table.fireRowEvent(new RowEvent(menu, menu.table, menu.owner.getProject(), 0));
	}

	static void showInOtherPane(RowContextMenu menu) {
		// the other pane is whichever of the two selections is not the active one
		ElementState target = menu.table.getSelections()[0];
		if (menu.owner.getProject() == target)
			target = menu.table.getSelections()[1];
		// Same set, record and fire sequence as showInCurrentPane, applied to the other state.
		target.setCard(menu.selectedItem);
		menu.table.recordState(target);
		menu.table.fireRowEvent(new RowEvent(menu, menu.table, target, 0));
	}

	static void removeSelected(RowContextMenu menu) {
		// Removal goes through owner.attachFolder with the selected item and the owner's
		// selectedFolder.
		menu.owner.attachFolder(menu.selectedItem, menu.owner.selectedFolder);
	}
}
