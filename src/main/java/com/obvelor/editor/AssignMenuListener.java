/*
 * Fills and shows a deck panel's keyword popup menu under its category button. Each action reuses
 * the cached menu, or builds it if there is none. It relabels the assign and remove entries after
 * the project's current item and its selection. It then sorts every child of the project's
 * entities root into six buffers by membership. Last, it enables entries from those buffers and
 * shows the menu.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

/**
*  The <code>ActionListener</code> for an assign-sub-menu.
*/

final class AssignMenuListener implements ActionListener
{
	/**
	 * Panel whose cached menu, selected deck and category button this listener reads and updates.
	 */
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

		// Builds the menu once and caches it on the panel, so later events reuse the same menu and
		// its buffers.
		if (owner.contextHolder == null)
			owner.contextHolder = new KeywordMenu(
					owner, owner.context instanceof CardEditorPanel, owner.categoryButton);
		menu = owner.contextHolder;
		project = owner.selectedDeck;
		menu.model = project;
		// The current item and selection are read through the menu owner's context rather than
		// from the selected deck just set as the model.
		selectedItem = menu.owner.getContext().getProject().getCurrent();
		selectedItems = menu.owner.getContext().getProject().getSelectionElements();
		// A current item of type 5500 is treated as fixed: its state stays undetermined, so its
		// assign and remove buffers stay empty and its assign entry is disabled.
		itemIsFixed = selectedItem.getType() == 5500;
		selectionDiffers = false;
		name = selectedItem.getName();
		menu.assignItem.setText("Assign \"" + name + "\" To...");
		menu.removeItem.setText("Remove \"" + name + "\" From...");
		otherItem = null;
		// Only a single selected element that differs from the current item is tracked separately;
		// a null, empty or multi-element selection sets selectionDiffers without an item to test,
		// giving the label "Selected Items".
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
		menu.assignSelectedItem.setText("Assign " + selectionLabel + " To...");
		menu.removeSelectedItem.setText("Remove " + selectionLabel + " From...");
		categoriesRoot = project.getEntitiesRoot();
		iterator = categoriesRoot.getChildren().iterator();
		// 1: assigned, -1: not assigned, 983: not determined
		itemState = 983;
		otherState = 983;
		// The buffers live on the cached menu, so the entries from the previous opening are
		// emptied before refilling.
		menu.assignBuffer.getItems().clear();
		menu.assignAllBuffer.getItems().clear();
		menu.assignSelectedBuffer.getItems().clear();
		menu.removeBuffer.getItems().clear();
		menu.removeAllBuffer.getItems().clear();
		menu.removeSelectedBuffer.getItems().clear();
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
				menu.assignBuffer.getItems().add(category);
			// A locked current item leaves both all-buffers empty.
			if (!selectedItem.isLocked())
				menu.assignAllBuffer.getItems().add(category);
			// With no tracked other item, otherState stays 983, so every category goes into both
			// selected buffers when the selection differs and into neither when it is just the
			// current item.
			if (otherState == -1 || selectionDiffers && otherState == 983)
				menu.assignSelectedBuffer.getItems().add(category);
			if (itemState == 1)
				menu.removeBuffer.getItems().add(category);
			if (!selectedItem.isLocked())
				menu.removeAllBuffer.getItems().add(category);
			if (otherState == 1 || selectionDiffers && otherState == 983)
				menu.removeSelectedBuffer.getItems().add(category);
		}
		// Assign entries depend only on the flags, while remove entries need a non-empty buffer;
		// for example, a current item in no category disables remove.
		menu.assignItem.setEnabled(!itemIsFixed);
		menu.assignSelectedItem.setEnabled(selectionDiffers);
		menu.removeItem.setEnabled(menu.removeBuffer.getCount() > 0);
		menu.removeAllItem.setEnabled(menu.removeAllBuffer.getCount() > 0);
		menu.removeSelectedItem.setEnabled(menu.removeSelectedBuffer.getCount() > 0);
		owner.contextHolder.show(owner.categoryButton, 0, owner.categoryButton.getHeight());
	}
}
