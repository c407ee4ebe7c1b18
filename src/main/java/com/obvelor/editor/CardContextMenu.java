/*
 * Popup menu for one row of the card editor's related table, with each item handled by a listener
 * that is given this menu and the editor panel. bindCard must run before the menu is shown: it
 * stores the row's card and index for the listeners to read, and sets item labels and enabled
 * states to fit that card. attachCards offers catalog details and the card's still-unattached
 * children in a picker, and references each pick from the bound card, first creating and editing
 * picks the card lacks.
 */
package com.obvelor.editor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import com.obvelor.snc.reference.TraitType;
import com.obvelor.snc.reference.ReferenceDetailTypes;
import com.obvelor.snc.reference.BasicReference;
import com.obvelor.snc.reference.TextBounds;
import com.obvelor.snc.reference.Link;
import com.obvelor.ui.util.VerbiageStrings;

final class CardContextMenu extends JPopupMenu
{
	private JMenuItem editItem;

	private JMenuItem editNotesItem;

	private JMenuItem attachItem;

	private JMenuItem jumpItem;

	private JMenuItem removeItem;

	private JMenuItem moveUpItem;

	private JMenuItem moveDownItem;

	private JMenuItem addItem = new JMenuItem("Add");

	/**
	 * Index of the bound card's row in the owner's related table; bindCard uses it to enable Move
	 * Up and Move Down.
	 */
	int row;

	/**
	 * Card of the row the menu was opened on; the item listeners and attachCards act on it.
	 */
	Link card;

	final CardEditorPanel owner;


	/**
	 * Builds every item once with a plain label; bindCard rewrites labels and enabled states for
	 * each row.
	 */
	public CardContextMenu(CardEditorPanel owner)
	{
		super();
		this.owner = owner;
		addItem.addActionListener(new HostActionListener(this, owner));
		add(addItem);
		addSeparator();
		jumpItem = new JMenuItem("Jump");
		jumpItem.addActionListener(new BoundAction(this, owner));
		add(jumpItem);
		editItem = new JMenuItem("Edit");
		editItem.addActionListener(new HostActionListenerB(this, owner));
		add(editItem);
		editNotesItem = new JMenuItem("Edit Notes");
		editNotesItem.addActionListener(new ReplaceActionListener(this, owner));
		add(editNotesItem);
		attachItem = new JMenuItem("Attach");
		attachItem.addActionListener(new HostActionListenerD(this, owner));
		add(attachItem);
		removeItem = new JMenuItem("Remove");
		removeItem.addActionListener(new HostActionListenerC(this, owner));
		add(removeItem);
		addSeparator();
		moveUpItem = new JMenuItem("Move Up");
		moveUpItem.addActionListener(new HostActionListenerF(this, owner));
		add(moveUpItem);
		moveDownItem = new JMenuItem("Move Down");
		moveDownItem.addActionListener(new HostActionListenerE(this, owner));
		add(moveDownItem);
	}


	public final void bindCard(Link card, int row)
	{
		this.card = card;
		this.row = row;
		String s;
		// With a null card both fields are still stored, but every item keeps its previous label
		// and state.
		if(this.card == null) return;
		CardEditorPanel cardEditorPanel = owner;
		// True when the editor's own card lies under the bound card; this disables Attach and
		// decides how Add is shown.
		boolean isLinked = cardEditorPanel.card.isDescendantOf(this.card);
		// Type 5506 gets an Edit label with name and description and no Jump; Attach keeps
		// whatever label it had before.
		if(this.card.touch().getType2() == 5506)
		{
			editItem.setText("Edit " + card.touch().getName2() + ", \"" + card.touch().getDescription() + "\"");
			jumpItem.setEnabled(false);
			jumpItem.setText("Jump");
		}
		else
		{
			editItem.setText("Edit \"" + card.touch().getName2() + "\"");
			attachItem.setText("Attach \"" + card.touch().getName2() + "\"");
			jumpItem.setText("Jump to \"" + card.touch().getName2() + "\" References");
			jumpItem.setEnabled(true);
		}
		moveUpItem.setEnabled(this.row != 0);
		// Move Down is off on the last table row, so with a single row both moves are off.
		moveDownItem.setEnabled(this.row != owner.relatedTable.getModel().getRowCount() - 1);
		attachItem.setEnabled(!isLinked);
		// The Add label starts with the panel's add text followed by the trait term, or the detail
		// term as set below.
		s = (new StringBuilder(String.valueOf(owner.addText))).append(CardEditorPanel.traitVerbiage).toString();
		// For a non-fiction project the detail term replaces the trait term.
		if(owner.selectedSheet.isNonFiction())
		{
			s = (new StringBuilder(String.valueOf(owner.addText))).append(CardEditorPanel.detailVerbiage).toString();
		}
		// Add changes only when linked: it is enabled with a "For <name>" label for type 5517 and
		// disabled otherwise. When not linked, it keeps its earlier state.
		if(isLinked)
		{
			if(this.card.touch().getType2() == 5517)
			{
				addItem.setEnabled(true);
				addItem.setText((new StringBuilder(String.valueOf(s))).append(" For ").append(this.card.touch().getName2()).append(owner.ellipsisText).toString());
			}
			else
			{
				addItem.setEnabled(false);
			}
		}
	}


	// lets the user pick cards to attach to the bound card, creating copies where needed
	static void attachCards(CardContextMenu menu)
	{
		// Collects every detail from the chosen catalog as the picker's source list.
		TreeItem available = new BasicReference();
		Iterator iterator;
		// Templates are offered when the card's group is a user type, otherwise the catalog
		// entries.
		if(TextBounds.isUserType(menu.card.touch().getLevel()))
		{
			iterator = ReferenceDetailTypes.getAllDetails().iterator();
		}
		else
		{
			iterator = TraitType.getAllDetails().iterator();
		}
		while(iterator.hasNext())
		{
			available.getEntries().add((TreeItem) iterator.next());
		}
		TreeItem unattached = new BasicReference();
		// Only children of the bound card that the owner card's attached item lacks, matched by
		// id, are offered. A null attached item makes all of them count as unattached.
		for(TreeItem child : (ArrayList<TreeItem>) menu.card.touch().getEntries())
		{
			boolean attached = false;
			if(menu.owner.card.getAttached() != null && menu.owner.card.getAttached().findChild(child.getId()) != null)
			{
				attached = true;
			}
			if(!attached)
			{
				unattached.getEntries().add(child);
			}
		}
		// The picker gets both lists and the bound card; its selection and checkbox state are read
		// after show returns.
		PickerDialog dialog = PickerDialog.show(menu.owner.selectedSheet, menu.owner.getProject(), unattached, available, menu.card.touch(),
				"Select " + VerbiageStrings.detailKey + "s to Attach to this Card");
		Collection selection = dialog.getSelection();
		boolean checked = dialog.isChecked();
		// A null or empty selection ends the method with nothing changed.
		if(selection != null && selection.size() > 0)
		{
			for(TreeItem picked : (Collection<TreeItem>) selection)
			{
				// A pick the bound card lacks is created anew under it. It is added and attached
				// only when its editor ends with OK.
				if(menu.card.touch().findChild(picked.getId()) == null)
				{
					TreeItem created = ReferenceDetailTypes.createDetail(menu.owner.selectedSheet, picked.getName2(), null, picked.getLevel());
					NoteEditorDialog view = menu.owner.getCombTool();
					view.setTextStyle(WorkspaceSettings.getEditFont(), WorkspaceSettings.getTextColor());
					// setParent runs before editing, so a cancelled detail still points at the
					// bound card even though it was never added to it.
					created.setParent(menu.card.touch());
					view.loadItem(created);
					view.showDialog(true);
					if(view.getResult() == NoteEditorDialog.RESULT_OK)
					{
						menu.card.touch().addChild(created);
						menu.owner.addNewReference(created, menu.card, checked);
					}
					continue;
				}
				// Picks already under the bound card are referenced directly, using the same
				// checked flag.
				menu.owner.addNewReference(picked, menu.card, checked);
			}
		}
	}
}
