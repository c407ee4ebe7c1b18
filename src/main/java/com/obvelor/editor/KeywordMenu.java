/*
 * Builds a popup menu of assign and remove actions for a deck panel, where each action opens the
 * assignment dialog with a fixed mode index and its own target buffer. The constructor creates six
 * items and adds either all of them or, in quick-select mode, only the single assign and remove
 * items. It wires each item to an action object that receives this menu and the owner. The six
 * methods pass this menu's model, the owner's current project, the mode and the matching buffer
 * field to the dialog.
 */
package com.obvelor.editor;

import com.obvelor.product.IconLoader;
import com.obvelor.snc.reference.Deck;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

/**
 * Popup with assign and remove actions, each working through its own target buffer.
 */
final class KeywordMenu extends JPopupMenu
{
	final DeckPanel owner;
	/**
	 * Six distinct Deck instances, one per action, so no two actions ever share a target buffer
	 * object.
	 */
	TreeItem assignBuffer = new Deck(null, null, null, null);
	TreeItem assignAllBuffer = new Deck(null, null, null, null);
	TreeItem assignSelectedBuffer = new Deck(null, null, null, null);
	TreeItem removeBuffer = new Deck(null, null, null, null);
	TreeItem removeAllBuffer = new Deck(null, null, null, null);
	TreeItem removeSelectedBuffer = new Deck(null, null, null, null);
	JMenuItem assignItem;
	private JMenuItem assignAllItem;
	JMenuItem assignSelectedItem;
	JMenuItem removeItem;
	JMenuItem removeAllItem;
	JMenuItem removeSelectedItem;
	/**
	 * Passed as the first argument of every dialog call below.
	 */
	Project model;
	
	public KeywordMenu(final DeckPanel owner,
		final boolean quickSelect, final JToggleButton tool)
	{
		super();
		
		this.owner = owner;
		toggleButton = tool;
		
		// Each icon is loaded once and shared by the three items of its kind.
		final ImageIcon addicon = IconLoader.getIcon("BTN_ADD_SMALL_O");
		final ImageIcon removeicon = IconLoader.getIcon("BTN_TRASH_SMALL_O");
		
		assignItem = new JMenuItem("Assign To...");
		assignItem.setIcon(addicon);
		// Places each label to the right of its icon.
		assignItem.setHorizontalTextPosition(SwingConstants.RIGHT);
		assignAllItem = new JMenuItem("Assign All To...");
		assignAllItem.setIcon(addicon);
		assignAllItem.setHorizontalTextPosition(SwingConstants.RIGHT);
		assignSelectedItem = new JMenuItem("Assign Selected To...");
		assignSelectedItem.setIcon(addicon);
		assignSelectedItem.setHorizontalTextPosition(SwingConstants.RIGHT);
		removeItem = new JMenuItem("Remove From...");
		removeItem.setIcon(removeicon);
		removeItem.setHorizontalTextPosition(SwingConstants.RIGHT);
		removeAllItem = new JMenuItem("Remove All From...");
		removeAllItem.setIcon(removeicon);
		removeAllItem.setHorizontalTextPosition(SwingConstants.RIGHT);
		removeSelectedItem = new JMenuItem("Remove Selected From...");
		removeSelectedItem.setIcon(removeicon);
		removeSelectedItem.setHorizontalTextPosition(SwingConstants.RIGHT);
		
		this.add(assignItem);
		// In quick-select mode only the single assign and remove items are shown.
		if (quickSelect == false)
		{
			this.add(assignAllItem);
			this.add(assignSelectedItem);
			// The separator comes only with the full item set, so in quick-select mode Assign and
			// Remove sit next to each other.
			this.addSeparator();
		}
		this.add(removeItem);
		if (quickSelect == false)
		{
			this.add(removeAllItem);
			this.add(removeSelectedItem);
		}
		
		// Listeners go on all six items, including the four left off the menu in quick-select
		// mode; those stay wired but cannot be reached from this menu.
		this.addPopupMenuListener(new PopupSyncListener(this, owner));
		assignItem.addActionListener(new AssignItemAction(this, owner));
		assignAllItem.addActionListener(new AssignAllAction(this, owner));
		assignSelectedItem.addActionListener(new AssignSelectedAction(this, owner));
		removeItem.addActionListener(new RemoveItemAction(this, owner));
		// Enabled states are read once here from the buffer counts. The assign items stay enabled.
		removeItem.setEnabled(removeBuffer.getCount() > 0);
		removeAllItem.addActionListener(new RemoveAllAction(this, owner));
		removeAllItem.setEnabled(removeAllBuffer.getCount() > 0);
		removeSelectedItem.addActionListener(new RemoveSelectedAction(this, owner));
		removeSelectedItem.setEnabled(removeSelectedBuffer.getCount() > 0);
	}
	
	// Each action passes its mode index and its own target buffer.
	void assignTo()
	{
		// Mode indices: 0 to 2 are assign, assign all and assign selected. 3 to 5 are the matching
		// remove actions.
		AssignmentDialog.showAssignment(model, owner.getContext().getProject(), 0, assignBuffer);
	}
	
	/**
	 * Mode 1 pairs with assignAllBuffer, just as mode 0 pairs with assignBuffer.
	 */
	void assignAllTo()
	{
		AssignmentDialog.showAssignment(model, owner.getContext().getProject(), 1, assignAllBuffer);
	}
	
	void assignSelectedTo()
	{
		AssignmentDialog.showAssignment(model, owner.getContext().getProject(), 2, assignSelectedBuffer);
	}
	
	/**
	 * Mode 3 starts the remove group, so removeAllFrom and removeSelectedFrom use 4 and 5.
	 */
	void removeFrom()
	{
		AssignmentDialog.showAssignment(model, owner.getContext().getProject(), 3, removeBuffer);
	}
	
	void removeAllFrom()
	{
		AssignmentDialog.showAssignment(model, owner.getContext().getProject(), 4, removeAllBuffer);
	}
	
	void removeSelectedFrom()
	{
		AssignmentDialog.showAssignment(model, owner.getContext().getProject(), 5, removeSelectedBuffer);
	}
	
	/**
	 * Set from the constructor's tool argument.
	 */
	JToggleButton toggleButton;
}
