/*
 * Context menu for one entry in a deck browser: the constructor builds the fixed items once, and
 * setItem must run before each showing to rebuild both Assign submenus from the project's entity
 * root and set visibility, labels and enabled states. The action methods are called by listeners
 * given this menu; they act on the stored project and item, then dispatch events so the views
 * follow.
 */
package com.obvelor.editor;

import com.obvelor.snc.reference.Link;
import com.obvelor.ui.util.PrintHelper;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

final class ItemPopupMenu3 extends JPopupMenu
{
	final DeckBrowserPanel owner;
	JMenuItem printItem;
	TreeItem selectedItem;
	Project selected;

	private JMenuItem removeItem;
	private JMenuItem viewItem;
	private JMenuItem viewOtherItem;
	private JMenu assignMenu = new JMenu("Assign (Add) To...");
	private JMenu exclusiveMenu;

	public ItemPopupMenu3(DeckBrowserPanel owner)
	{
		super();
		this.owner = owner;
		add(this.assignMenu);
		this.exclusiveMenu = new JMenu("Assign (Exclusively) To...");
		add(this.exclusiveMenu);
		this.removeItem = new JMenuItem("Remove Assignment");
		this.removeItem.addActionListener(new FirstButtonListener(this, owner));
		add(this.removeItem);
		this.viewItem = new JMenuItem("View");
		this.viewItem.addActionListener(new SecondButtonListener(this, owner));
		add(this.viewItem);
		this.viewOtherItem = new JMenuItem("View in Other Pane");
		this.viewOtherItem.addActionListener(new ThirdButtonListener(this, owner));
		add(this.viewOtherItem);
		this.printItem = new JMenuItem("Print");
		this.printItem.addActionListener(new RefreshListener2(this, owner));
		add(this.printItem);
	}

	public final void setItem(Project selected, TreeItem selectedEntry)
	{
		this.selectedItem = selectedEntry;
		this.selected = selected;
		// The other-pane item shows only when isShowTrashWarnings is true; its label names the
		// pane the owner is not showing, Bottom when the owner shows selections[0].
		if (this.selected.isShowTrashWarnings())
		{
			this.viewOtherItem.setVisible(this.selected.isShowTrashWarnings());
			if (this.owner.getProject() == this.selected.getSelections()[0])
				this.viewOtherItem.setText("View in Bottom Pane");
			else
				this.viewOtherItem.setText("View in Top Pane");
		}
		else
			this.viewOtherItem.setVisible(false);

		this.assignMenu.removeAll();
		this.exclusiveMenu.removeAll();

		// Each entity always gets an exclusive item; a plain assign item is added only when the
		// entry is not already a descendant of the link to that entity.
		for (TreeItem tn : (java.util.List<TreeItem>) this.selected.getEntitiesRoot().getEntries())
		{
			Link link = new Link(this.selected, tn);
			if (!this.selectedItem.isDescendantOf(link))
			{
				JMenuItem mi = new JMenuItem(tn.getName2(), new ColorIcon(tn.getIcon(), tn.getForeground()));
				mi.addActionListener(new CardAddListener(this, link));
				this.assignMenu.add(mi);
			}
			JMenuItem mi = new JMenuItem(tn.getName2(), new ColorIcon(tn.getIcon(), tn.getForeground()));
			mi.addActionListener(new CardInsertListener(this, link));
			this.exclusiveMenu.add(mi);
		}
		this.assignMenu.setEnabled(this.assignMenu.getItemCount() > 0);
		this.exclusiveMenu.setEnabled(this.exclusiveMenu.getItemCount() > 0);
		// Remove is enabled only when the item descends from the link to the owner's selectedCard,
		// the same link removeAssignment unassigns.
		this.removeItem.setEnabled(this.selectedItem.isDescendantOf(new Link(this.selected, this.owner.selectedCard)));
	}

	protected final Project getSelected()
	{
		return this.selected;
	}

	void removeAssignment()
	{
		this.selectedItem.unassign(new Link(this.selected, this.owner.selectedCard));
		// After unassigning, a kind-1 refresh event goes to the project, the item becomes current,
		// and the owner is updated directly rather than through dispatch.
		this.selected.dispatch(new SncEvent(this, this.owner.getProject(), this.selectedItem, 1));
		this.owner.getProject().setCurrent(this.selectedItem);
		this.selected.dispatch(this.owner.getProject());
		this.owner.handleUpdate(new RowEvent(this, this.selected, this.owner.getProject(), 0));
	}

	void showSelected()
	{
		this.owner.getProject().setCurrent(this.selectedItem);
		this.selected.dispatch(this.owner.getProject());
		this.selected.dispatch(new RowEvent(this, this.selected, this.owner.getProject(), 0));
	}

	void showSelectedInOtherPane()
	{
		// Use whichever pane the owner is not showing
		ElementState pane = this.selected.getSelections()[0];
		if (this.owner.getProject() == pane)
			pane = this.selected.getSelections()[1];
		// The chosen pane gets the item as current and is dispatched before the kind-0 row event,
		// the same order showSelected uses.
		pane.setCurrent(this.selectedItem);
		this.selected.dispatch(pane);
		this.selected.dispatch(new RowEvent(this, this.selected, pane, 0));
	}

	void printSelected()
	{
		// The printed text is the name on the first line followed by the item's text, in the Print
		// menu item's font.
		String text = this.selectedItem.getName2() + "\n" + this.selectedItem.getText();
		PrintHelper.printText(text, this.printItem.getFont());
	}
}
