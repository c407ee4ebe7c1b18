package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

/**
*  The <code>ActionListener</code> for an assign-sub-menu.
*/

final class AssignMenuListener implements ActionListener
{
	private DeckPanel owner;

	/**
	*  Creates an <code>AssignMenuListener</code>.
	*/

	AssignMenuListener(DeckPanel owner)
	{
		this.owner = owner;
	}

	/**
	*  Responds to events.
	*/

	public final void actionPerformed(ActionEvent evt)
	{
		KeywordMenu menu;
		Project project;
		TreeItem selectedItem, otherItem, categoriesRoot, category;
		TreeItem[] selectedItems;
		Iterator iterator;
		boolean itemIsFixed, selectionDiffers;
		String name, selectionLabel;
		int itemState, otherState;

		// The menu is built once on first use and reused afterwards, so every list is cleared
		// below before it is refilled.
		if (owner.contextHolder == null)
			owner.contextHolder = new KeywordMenu(
					owner, owner.context instanceof CardEditorPanel, owner.categoryButton);
		menu = owner.contextHolder;
		project = DeckPanel.getProject(owner);
		menu.project = project;
		selectedItem = menu.owner.getView().getSelection().getLead();
		selectedItems = menu.owner.getView().getSelection().getItems();
		// For type 5500 the lead's own state is never computed and stays 983, so it lands in
		// neither item list and assign-item is disabled.
		itemIsFixed = selectedItem.getType() == 5500;
		selectionDiffers = false;
		name = selectedItem.getName();
		menu.assignItemMenu.setText("Assign \"" + name + "\" To...");
		menu.removeItemMenu.setText("Remove \"" + name + "\" From...");
		otherItem = null;
		// Only a single selected item equal to the lead counts as the same selection; null, empty
		// or multiple selections get the plural label.
		if (selectedItems != null && selectedItems.length == 1)
		{
			if (selectedItems[0] != selectedItem)
			{
				otherItem = selectedItems[0];
				selectionLabel = "\"" + otherItem.getName() + "\"";
				selectionDiffers = true;
			}
			else
				selectionLabel = "Selected Item";
		}
		else
		{
			selectionLabel = "Selected Items";
			selectionDiffers = true;
		}
		menu.assignSelectionMenu.setText("Assign " + selectionLabel + " To...");
		menu.removeSelectionMenu.setText("Remove " + selectionLabel + " From...");
		categoriesRoot = project.getEntitiesRoot();
		iterator = categoriesRoot.getChildren().iterator();
		// 1: assigned, -1: not assigned, 983: not determined
		itemState = 983;
		otherState = 983;
		menu.assignItemList.getItems().clear();
		menu.assignAnyList.getItems().clear();
		menu.assignSelectionList.getItems().clear();
		menu.removeItemList.getItems().clear();
		menu.removeAnyList.getItems().clear();
		menu.removeSelectionList.getItems().clear();
		while (iterator.hasNext())
		{
			category = (TreeItem)iterator.next();
			if (!itemIsFixed)
			{
				if (selectedItem.belongsTo(category))
					itemState = 1;
				else
					itemState = -1;
			}
			if (otherItem != null)
			{
				if (otherItem.belongsTo(category))
					otherState = 1;
				else
					otherState = -1;
			}
			if (itemState == -1)
				menu.assignItemList.getItems().add(category);
			// A locked lead item leaves both any-lists empty, so the remove-any menu is disabled.
			if (!selectedItem.isLocked())
				menu.assignAnyList.getItems().add(category);
			// With several items selected, otherState stays 983, so every category is offered for
			// both assigning and removing the selection.
			if (otherState == -1 || selectionDiffers && otherState == 983)
				menu.assignSelectionList.getItems().add(category);
			if (itemState == 1)
				menu.removeItemList.getItems().add(category);
			if (!selectedItem.isLocked())
				menu.removeAnyList.getItems().add(category);
			if (otherState == 1 || selectionDiffers && otherState == 983)
				menu.removeSelectionList.getItems().add(category);
		}
		menu.assignItemMenu.setEnabled(!itemIsFixed);
		menu.assignSelectionMenu.setEnabled(selectionDiffers);
		menu.removeItemMenu.setEnabled(menu.removeItemList.getCount() > 0);
		menu.removeAnyMenu.setEnabled(menu.removeAnyList.getCount() > 0);
		menu.removeSelectionMenu.setEnabled(menu.removeSelectionList.getCount() > 0);
		owner.contextHolder.show(owner.categoryButton, 0, owner.categoryButton.getHeight());
	}
}
