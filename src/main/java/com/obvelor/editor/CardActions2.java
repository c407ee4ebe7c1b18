package com.obvelor.editor;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import com.obvelor.snc.reference.BasicReference;
import com.obvelor.snc.reference.Flags;
import com.obvelor.ui.util.VerbiageStrings;

/**
 * Context menu of the cards in the spreadsheet table. TableMouseHandler fills it with buildMenu
 * for the current item and the selection (the pressed cards) before each showing. The first
 * entry is the top pane view; when it stands alone before the first separator the handler drops
 * both.
 */
final class CardActions2 extends JPopupMenu {

	/** The project the entries act on. */
	Project type;
	/** The card the single-card entries act on: the last selected one, as the Edit menu does. */
	TreeItem context;
	/** The selected cards, or the current item when nothing is selected. */
	TreeItem[] items;
	TreeItem[] selectedCards;
	TreeItem[] colorChoices;
	private ElementState state;
	/** Categories the selection can be removed from (mode 5) and assigned to (mode 2). */
	private TreeItem removeTargets;
	private TreeItem assignTargets;

	CardActions2(ElementState state) {
		this.state = state;
	}

	final void buildMenu(Project project, TreeItem current, TreeItem[] selection) {
		type = project;
		if (selection == null || selection.length == 0)
			selection = new TreeItem[] { current };
		items = selectedCards = colorChoices = selection;
		context = selection[selection.length - 1];
		removeAll();
		add("View in Top Pane", new ChooseFirstColorListener(this));
		if (project.isShowTrashWarnings())
			add("View in Bottom Pane", new ChooseSecondColorListener(this));
		addSeparator();
		String title = "\"" + context.getTitle() + "\"";
		add("Edit " + title + "...", new ToolbarActionG(this));
		// Each entry is enabled as its Edit menu twin is (ActionTarget.updateEditMenu).
		add(VerbiageStrings.verbiage("FLAG") + "...", new ActionListener1(this)).setEnabled(project.isCanMoveUp());
		add("Assign Color...", new ButtonActionListener(this)).setEnabled(project.isCanAssignColor());
		add("Create Pointer", new RefreshActionListener3(this)).setEnabled(project.isCanAssignCategory());
		addSeparator();
		add(VerbiageStrings.verbiage("CUT"), new PrimaryActionListener(this)).setEnabled(project.isCanCut());
		add(VerbiageStrings.verbiage("COPY"), new SecondaryActionListener(this)).setEnabled(project.isCanUndo());
		add(VerbiageStrings.verbiage("PASTE"), new ToolbarActionE(this)).setEnabled(project.isCanPasteSpecial());
		add("Move " + title + " to Trash", new ToolbarActionA(this)).setEnabled(project.isCanMoveItems());
		add(VerbiageStrings.verbiage("DELETE") + " " + title, new ToolbarActionC(this)).setEnabled(project.isCanDelete());
		addSeparator();
		add(VerbiageStrings.verbiage("MENU_MOVE_BACKWARD"), new ScriptRunLastListener(this)).setEnabled(project.isCanSplit());
		add(VerbiageStrings.verbiage("MENU_MOVE_FORWARD"), new ScriptRunAllListener(this)).setEnabled(project.isCanSplit());
		add(VerbiageStrings.verbiage("MENU_MOVE_NEW_DECK"), new ClearSelectionListener2(this)).setEnabled(project.isCanSplit());
		add(VerbiageStrings.verbiage("MENU_MOVE_ANOTHER_DECK") + "...", new ReplaceActionListener3(this)).setEnabled(project.isCanSplit());
		addSeparator();
		assignTargets = categoryTargets(project, selection, false);
		removeTargets = categoryTargets(project, selection, true);
		add("Assign to " + VerbiageStrings.categoryKey + "...", new ShowSortOptionsListener(this)).setEnabled(project.isCanChangeCategories());
		add("Remove from " + VerbiageStrings.categoryKey + "...", new ShowFilterOptionsListener(this))
			.setEnabled(project.isCanChangeCategories() && removeTargets.getEntries().size() > 0);
		add("Highlight " + VerbiageStrings.categoryKey + "...", new ExcludeCurrentListener(this));
		add("Clear Highlight", new ClearTargetListener(this));
		addSeparator();
		JMenu weightMenu = new JMenu("Weight");
		weightMenu.add(VerbiageStrings.verbiage("NONE")).addActionListener(new ResetActionListener2(this));
		for (int i = 1; i <= 10; i++)
			weightMenu.add(i == 1 ? i + " - " + VerbiageStrings.verbiage("LOW")
					: i == 10 ? i + " - " + VerbiageStrings.verbiage("HIGH") : String.valueOf(i))
				.addActionListener(new IndexedActionListener(this, i));
		weightMenu.setEnabled(project.isCanAssignWeight());
		add(weightMenu);
		add(VerbiageStrings.verbiage("MENU_CONVERT_DECK"), new ToolbarActionB(this)).setEnabled(project.isCanRename());
		add(VerbiageStrings.verbiage("MENU_CONVERT_CARD"), new ResetDeckListener(this)).setEnabled(project.isCanMerge());
	}

	private JMenuItem add(String text, ActionListener listener) {
		JMenuItem item = add(text);
		item.addActionListener(listener);
		return item;
	}

	final Project getProject() {
		return type;
	}

	final Project getOwner() {
		return type;
	}

	final ElementState getState() {
		return state;
	}

	final ElementState getDeck() {
		return state;
	}

	final ElementState getSelectedItem() {
		return state;
	}

	static TreeItem getFilterOption(CardActions2 menu) {
		return menu.removeTargets;
	}

	static TreeItem getSortOption(CardActions2 menu) {
		return menu.assignTargets;
	}

	/** Cuts the selected cards. */
	final void performPrimary() {
		if (type.isCanCut())
			CardActions.removeCards(type, state, items);
	}

	/** Copies the selected cards to the clipboard. */
	final void performSecondary() {
		if (type.isCanUndo())
			ClipboardManager.copy(type, items);
	}

	/** Inserts a pointer to the card after it. */
	final void refresh() {
		if (type.isCanAssignCategory())
			CardActions.duplicateAndAdd(type, state, context);
	}

	/** Lets the user pick a color for the selected cards. */
	final void apply() {
		assignColor(this, type, state, items);
	}

	/** The Assign Color entry of the card menus, as in the Edit menu. */
	static void assignColor(Object source, Project project, ElementState state, TreeItem[] items) {
		if (!project.isCanAssignColor())
			return;
		ColorPaletteDialog dialog = new ColorPaletteDialog(Snc.getFrame(), state);
		dialog.setProject(project);
		dialog.refresh();
		if (items.length == 1 && items[0].getColor() != null)
			dialog.selectColor(items[0].getColor());
		dialog.showCentered(true);
		if (dialog.getResult() == BaseDialog.RESULT_OK) {
			Color color = dialog.getSelectedColor();
			for (int i = 0; i < items.length; i++) {
				items[i].setColor(color);
				project.fireEvent(new SncEvent(source, state, items[i], 9));
			}
		}
	}

	/** The categories that some of the items are linked to (linked) or not linked to (!linked). */
	static TreeItem categoryTargets(Project project, TreeItem[] items, boolean linked) {
		TreeItem targets = new BasicReference();
		for (Iterator it = project.getEntitiesRoot().getEntries().iterator(); it.hasNext();) {
			TreeItem category = (TreeItem) it.next();
			for (int i = 0; i < items.length; i++) {
				if (items[i].hasLink(category) == linked) {
					targets.getEntries().add(category);
					break;
				}
			}
		}
		return targets;
	}

	/** Gives the selected cards the weight; 0 clears it. */
	final void runIndexed(int weight) {
		if (!type.isCanAssignWeight())
			return;
		for (int i = 0; i < items.length; i++) {
			items[i].setWeight(weight);
			type.fireEvent(new SncEvent(this, state, items[i], 8));
		}
	}

	final void setPageIndex(int weight) {
		runIndexed(weight);
	}

	/** Edits the flag note of the card, as the Edit menu's Flag entry does. */
	static void performAction1(CardActions2 menu) {
		TitleLabel titleLabel = new TitleLabel();
		editFlag(menu, menu.type, menu.state, menu.context, titleLabel, new FocusTextDialog(menu, Snc.getFrame(), titleLabel));
	}

	/** The Flag entry of the card menus: the dialog edits the item's flag note in titleLabel. */
	static void editFlag(Object source, Project project, ElementState state, TreeItem item, TitleLabel titleLabel, FlagDialog dialog) {
		if (!project.isCanMoveUp())
			return;
		if (item == null) {
			Toolkit.getDefaultToolkit().beep();
			return;
		}
		Color color = null;
		titleLabel.setFont(WorkspaceSettings.getEditFont());
		titleLabel.setForeground(WorkspaceSettings.getTextColor());
		if (item.hasContent()) {
			titleLabel.setText(item.getPrevious().getName2());
			color = item.getPrevious().getForeground();
		}
		dialog.addContent(new ThinScrollPane(titleLabel));
		dialog.showCentered(true);
		if (dialog.getResult() == FlagDialog.RESULT_OK) {
			Flags flags = new Flags(project, project.getIdGenerator().nextId(), titleLabel.getText(), "");
			if (color != null)
				flags.setBackground(color);
			flags.setLevel(item.isExpanded() ? 0 : 1);
			item.setPrevious(flags);
			project.fireEvent(new SncEvent(source, state, item, 6));
		}
	}

	/** Moves the selected cards into a new deck. */
	static void clearSelection(CardActions2 menu) {
		if (menu.type.isCanSplit())
			CardActions.insertCards(menu.type, menu.state, menu.items);
	}

	/** Converts the card to a card, as the Convert menu does. */
	static void resetDeck(CardActions2 menu) {
		if (menu.type.isCanMerge())
			CardActions.duplicateCard(menu.type, menu.state, menu.context);
	}
}
