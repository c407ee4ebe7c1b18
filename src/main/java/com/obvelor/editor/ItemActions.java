package com.obvelor.editor;

import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import com.obvelor.ui.util.VerbiageStrings;

/**
 * Context menu of the cards and decks in the structure tree. TreeMouseHandler fills it with
 * showMenu for the pressed node before each showing; its entries act on that node alone.
 */
final class ItemActions extends JPopupMenu {

	/** The project the entries act on. */
	Project project;
	/** The pressed node. */
	TreeItem item;
	private ElementState state;
	/** Categories the node can be removed from (mode 5) and assigned to (mode 2). */
	private TreeItem removeTargets;
	private TreeItem assignTargets;

	ItemActions(ElementState state) {
		this.state = state;
	}

	final void showMenu(Project project, ElementState state, TreeItem item) {
		this.project = project;
		this.state = state;
		this.item = item;
		removeAll();
		String title = "\"" + item.getTitle() + "\"";
		// The press has made the node the current item or the selected one, so each entry is
		// enabled as its Edit menu twin is (ActionTarget.updateEditMenu), as in CardActions2.
		add("Edit " + title + "...", new ExecuteOwnerAction(this));
		add(VerbiageStrings.verbiage("FLAG") + "...", new ActionDispatcherListener(this)).setEnabled(project.isCanMoveUp());
		add("Assign Color...", new RefreshListener6(this)).setEnabled(project.isCanAssignColor());
		add("Create Pointer", new OwnerUpdateAction(this)).setEnabled(project.isCanAssignCategory());
		addSeparator();
		add(VerbiageStrings.verbiage("COPY") + " " + title, new ExportItemListener(this)).setEnabled(project.isCanUndo());
		add(VerbiageStrings.verbiage("PASTE"), new RemoveItemListener(this, state)).setEnabled(project.isCanPasteSpecial());
		add("Move " + title + " to Trash", new ToggleItemListener(this, state)).setEnabled(project.isCanMoveItems());
		add(VerbiageStrings.verbiage("DELETE") + " " + title, new OwnerClearAction(this)).setEnabled(project.isCanDelete());
		addSeparator();
		add(VerbiageStrings.verbiage("MENU_MOVE_BACKWARD"), new QuaternaryCommandListener(this, state)).setEnabled(project.isCanSplit());
		add(VerbiageStrings.verbiage("MENU_MOVE_FORWARD"), new TertiaryCommandListener(this, state)).setEnabled(project.isCanSplit());
		add(VerbiageStrings.verbiage("MENU_MOVE_UP"), new CopyItemListener(this, state)).setEnabled(project.isCanSplit() && project.isCanGroup());
		add(VerbiageStrings.verbiage("MENU_MOVE_FIRST_IN_DECK"), new FolderItemListener(this, state)).setEnabled(project.isCanSplit());
		add(VerbiageStrings.verbiage("MENU_MOVE_LAST_IN_DECK"), new SecondaryCommandListener(this, state)).setEnabled(project.isCanSplit());
		add(VerbiageStrings.verbiage("MENU_MOVE_NEW_DECK"), new PrimaryCommandListener(this, state)).setEnabled(project.isCanSplit());
		add(VerbiageStrings.verbiage("MENU_MOVE_ANOTHER_DECK") + "...", new DeleteSelectedAction(this, state)).setEnabled(project.isCanSplit());
		addSeparator();
		TreeItem[] items = { item };
		assignTargets = CardActions2.categoryTargets(project, items, false);
		removeTargets = CardActions2.categoryTargets(project, items, true);
		add("Assign to " + VerbiageStrings.categoryKey + "...", new DeckActionListener(this, state)).setEnabled(project.isCanChangeCategories());
		add("Remove from " + VerbiageStrings.categoryKey + "...", new ApplyStyleAction2(this, state))
			.setEnabled(project.isCanChangeCategories() && removeTargets.getEntries().size() > 0);
		JMenu weightMenu = new JMenu("Weight");
		weightMenu.add(VerbiageStrings.verbiage("NONE")).addActionListener(new ResetListener4(this));
		for (int i = 1; i <= 10; i++)
			weightMenu.add(i == 1 ? i + " - " + VerbiageStrings.verbiage("LOW")
					: i == 10 ? i + " - " + VerbiageStrings.verbiage("HIGH") : String.valueOf(i))
				.addActionListener(new IndexActionListener2(this, i));
		weightMenu.setEnabled(project.isCanAssignWeight());
		add(weightMenu);
	}

	private JMenuItem add(String text, ActionListener listener) {
		JMenuItem menuItem = add(text);
		menuItem.addActionListener(listener);
		return menuItem;
	}

	final Project getProject() {
		return project;
	}

	final Project getDialogOwner() {
		return project;
	}

	final TreeItem getSelectedItem() {
		return assignTargets;
	}

	static TreeItem getSelectedItem(ItemActions menu) {
		return menu.removeTargets;
	}

	/** Opens the edit dialog of the node. */
	final void execute() {
		CardActions.editCard(project, state, item);
	}

	/** Lets the user pick a color for the node. */
	final void refresh() {
		CardActions2.assignColor(this, project, state, new TreeItem[] { item });
	}

	/** Gives the node the weight; 0 clears it. */
	final void select(int weight) {
		if (project.isCanAssignWeight()) {
			item.setWeight(weight);
			project.fireEvent(new SncEvent(this, state, item, 8));
		}
	}

	/** Inserts a pointer to the node after it. */
	static void updateOwner(ItemActions menu) {
		if (menu.project.isCanAssignCategory())
			CardActions.duplicateAndAdd(menu.project, menu.state, menu.item);
	}

	/** Deletes the node without moving it to the trash. */
	static void clearOwner(ItemActions menu) {
		CardActions.tryCutCard(menu.project, menu.state, menu.item);
	}

	/** Edits the flag note of the node. */
	static void access$1100(ItemActions menu) {
		TitleLabel titleLabel = new TitleLabel();
		CardActions2.editFlag(menu, menu.project, menu.state, menu.item, titleLabel, new FieldDialog(menu, Snc.getFrame(), titleLabel));
	}
}
