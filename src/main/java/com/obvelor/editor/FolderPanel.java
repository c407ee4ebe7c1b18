/*
 * Shows three linked tables in nested split panes: the project's folders, the items filed in the
 * chosen folder, and the cards related to the chosen item. Choosing a row sets the project's
 * selection and fires a RowEvent of model 3, and handleUpdate reacts to such events from other
 * sources. Entries of type code 5503 at level 10 are handled as folders and fill the item table;
 * any other entry is handled as an item and fills the related table. Two maps keyed by source hold
 * wrapper entries that group items under folders (folderWrappers) and cards under items
 * (itemWrappers), and both are rebuilt whenever the project or its structure changes. The static
 * All and Unfiled entries always open and close the folder list.
 */
package com.obvelor.editor;

import com.obvelor.product.IconLoader;
import com.obvelor.product.ProductFlags;
import com.obvelor.snc.reference.Category;
import com.obvelor.snc.reference.Link;
import com.obvelor.snc.reference.BasicReference;
import com.obvelor.snc.reference.NodeList;
import com.obvelor.snc.reference.Reference;
import com.obvelor.ui.util.CardType;
import com.obvelor.ui.util.UiUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/** Panel showing the folders, the items filed in the selected folder, and the cards related to the selected item. */
public final class FolderPanel extends ToolbarPanel implements ColorTableListener {

	/**
	 * Keyed by an item's source; each value wraps one entry of card, and rebuildCardIndex fills
	 * its entries with the cards that link to that item as related cards.
	 */
	private HashMap itemWrappers = new HashMap();
	/**
	 * Keyed by a folder's source, including the Unfiled entry; rebuildFolderTree fills each
	 * wrapper's entries with the items filed in that folder, and All has no wrapper here.
	 */
	private HashMap folderWrappers = new HashMap();
	DraggableTable relatedTable;
	DragDropTable itemTable;
	DragDropTable2 folderTable;
	/**
	 * Holds the item whose related cards are shown, NO_SELECT_FOLDER when none is, or null right
	 * after a project change.
	 */
	TreeItem selectedFolder;
	/**
	 * The folder last chosen in the folder table; it is reselected after rebuilds, and onRefresh
	 * files new items under it.
	 */
	private TreeItem pendingSelection;
	private ThinSplitPane outerSplit;
	private ThinSplitPane topSplit;
	private JLabel relatedLabel;
	private JLabel foldersLabel;
	private RolloverIconButton editFolderButton;
	private RolloverIconButton deleteFolderButton;
	private RolloverIconButton moveFolderUpButton;
	private RolloverIconButton moveFolderDownButton;
	private RolloverIconButton addItemButton;
	private RolloverIconButton editItemButton;
	private RolloverIconButton openItemButton;
	private RolloverIconButton deleteItemButton;
	private RolloverIconButton addRelatedButton;
	private RolloverIconButton editRelatedButton;
	private RolloverIconButton removeRelatedButton;
	RowContextMenu rowMenu;
	ItemPopupMenu itemPopupMenu;
	FolderItemMenu folderMenu;
	JWindow popupWindow;
	Component glassPane;
	TextEditPanel cardPopupPanel = null;
	/**
	 * The item last opened in the card popup; replaceItem copies edits into it only while it
	 * matches.
	 */
	TreeItem dropTarget = null;

	/**
	 * Placeholder for "no item selected", compared by identity throughout; selectFolderIfValid
	 * ignores it.
	 */
	static final Reference NO_SELECT_FOLDER = new Reference(null, null, "no select", "");
	/**
	 * Its wrapper is stored in folderWrappers under its own source, and it gathers every item that
	 * carries no FOLDERS tag.
	 */
	static final Category unfiledFolder = new Category(null, new IntKey(-1), "Unfiled", "");
	static final Category allFolder = new Category(null, null, "All", "");

	static {
		// Level 10 is one of the two checks handleUpdate uses to treat a selected entry as a
		// folder rather than an item.
		unfiledFolder.setLevel(10);
		unfiledFolder.setIcon((ImageIcon)null);
		unfiledFolder.setBackground((Color)null);
		unfiledFolder.setLabel("");
		allFolder.setLevel(10);
		allFolder.setIcon((ImageIcon)null);
		allFolder.setBackground((Color)null);
		allFolder.setLabel("");
    }

	
	/**
	 * Builds the folder panel (label, table, buttons), the item panel and the related-cards panel,
	 * puts folders and items side by side in topSplit, then stacks that above the related panel in
	 * outerSplit.
	 */
	public FolderPanel(ElementState parent) {
		super(parent);
		createButtons(new int[]{1, 7});

		folderTable = new DragDropTable2(this, getProject(), new int[]{15});
		folderTable.getTableHeader().getColumnModel().getColumn(0).setHeaderValue("Folders");
		folderTable.addMouseListener(new RowPressAdapter(this));
		folderTable.addKeyListener(new TableKeyAdapter(this));

		ThinScrollPane folderScroll = new ThinScrollPane(folderTable);
		// Matching the viewport to the table keeps the empty space below the last row the same
		// colour as the rows.
		folderScroll.getViewport().setBackground(folderTable.getBackground());

		RolloverIconButton addFolderButton = new RolloverIconButton(
			IconLoader.getIcon("BTN_ADD_SMALL"), 
			IconLoader.getIcon("BTN_ADD_SMALL_O"), "Add Folder");
		addFolderButton.addActionListener(new RefreshAction(this));

		editFolderButton = new RolloverIconButton(
			IconLoader.getIcon("BTN_EDIT_SMALL"), 
			IconLoader.getIcon("BTN_EDIT_SMALL_O"), "Edit Folder");
		editFolderButton.addActionListener(new SelectRowAction(this));

		moveFolderUpButton = new RolloverIconButton(
			IconLoader.getIcon("BTN_MOVE_UP_SMALL"), 
			IconLoader.getIcon("BTN_MOVE_UP_SMALL_O"), "Move Folder Up");
		moveFolderUpButton.addActionListener(new EditRowAction(this));

		moveFolderDownButton = new RolloverIconButton(
			IconLoader.getIcon("BTN_MOVE_DOWN_SMALL"), 
			IconLoader.getIcon("BTN_MOVE_DOWN_SMALL_O"), "Move Folder Down");
		moveFolderDownButton.addActionListener(new EditRowListener(this));

		deleteFolderButton = new RolloverIconButton(
			IconLoader.getIcon("BTN_TRASH_SMALL"), 
			IconLoader.getIcon("BTN_TRASH_SMALL_O"), "Delete");
		deleteFolderButton.addActionListener(new RowRefreshListener(this));

		RoundedPanel folderButtons = new RoundedPanel();
		folderButtons.add(addFolderButton);
		folderButtons.add(editFolderButton);
		folderButtons.add(moveFolderUpButton);
		folderButtons.add(moveFolderDownButton);
		folderButtons.add(Box.createVerticalStrut(12));
		folderButtons.add(deleteFolderButton);

		JPanel folderPanel = new JPanel(new BorderLayout(2,2));
		folderPanel.setOpaque(false);
		folderPanel.setMinimumSize(new Dimension(100, 60));
		foldersLabel = new StatusLabel(this, "Folders");
		foldersLabel.setForeground(WorkspaceSettings.getBackgroundDeepColor());
		folderPanel.add(foldersLabel, BorderLayout.WEST);
		folderPanel.add(folderScroll, BorderLayout.CENTER);
		folderPanel.add(folderButtons, BorderLayout.EAST);
		
		itemTable = new DragDropTable(this, getProject(),
			new int[]{12, 24, 16});
		itemTable.setFontAndColor(
			WorkspaceSettings.getEditFont(), 
			WorkspaceSettings.getTextColor());
		itemTable.addKeyListener(new EnterKeyListener(this));
		itemTable.addMouseListener(new TableMouseAdapter(this));
		// Single selection matches handleUpdate, which always selects exactly one row with
		// setRowSelectionInterval(n, n).
		itemTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION); 

		DropScrollPane itemScroll = new DropScrollPane(this, itemTable, itemTable);
		itemScroll.getViewport().setBackground(itemTable.getBackground());

		addItemButton = new RolloverIconButton(
			IconLoader.getIcon("BTN_ADD_SMALL"), 
			IconLoader.getIcon("BTN_ADD_SMALL_O"), "Add");
		addItemButton.addActionListener(new AddRowListener2(this));
		editItemButton = new RolloverIconButton(
			IconLoader.getIcon("BTN_EDIT_SMALL"), 
			IconLoader.getIcon("BTN_EDIT_SMALL_O"), "Edit");
		editItemButton.addActionListener(new RowSelectListener(this));
		openItemButton = new RolloverIconButton(
			IconLoader.getIcon("BTN_POP_SMALL"), 
			IconLoader.getIcon("BTN_POP_SMALL_O"), "Open Item in New Window");
		openItemButton.addActionListener(new RowEditListener(this));
		deleteItemButton = new RolloverIconButton(
			IconLoader.getIcon("BTN_TRASH_SMALL"), 
			IconLoader.getIcon("BTN_TRASH_SMALL_O"), "Delete");
		deleteItemButton.addActionListener(new RowContextListener(this));

		RoundedPanel itemButtons = new RoundedPanel();
		itemButtons.add(addItemButton);
		itemButtons.add(editItemButton);
		itemButtons.add(openItemButton);
		itemButtons.add(Box.createVerticalStrut(12));
		itemButtons.add(deleteItemButton);

		JPanel itemPanel = new JPanel(new BorderLayout(2,2));
		itemPanel.setOpaque(false);
		itemPanel.add(itemScroll, BorderLayout.CENTER);
		itemPanel.add(itemButtons, BorderLayout.EAST);

		relatedTable = new DraggableTable(this, getProject(),
			new int[]{15, 16}, null);
		relatedTable.setFontAndColor(
			WorkspaceSettings.getEditFont(), 
			WorkspaceSettings.getTextColor());
		relatedTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION); 
		relatedTable.addKeyListener(new TableKeyListener(this));

		ThinScrollPane relatedScroll = new ThinScrollPane(relatedTable);
		relatedScroll.getViewport().setBackground(relatedTable.getBackground());

		addRelatedButton = new RolloverIconButton(
			IconLoader.getIcon("BTN_ADD_SMALL"), 
			IconLoader.getIcon("BTN_ADD_SMALL_O"), "Add Related Cards");
		addRelatedButton.addActionListener(new RemoveFavoriteListener(this));
		editRelatedButton = new RolloverIconButton(
			IconLoader.getIcon("BTN_EDIT_SMALL"), 
			IconLoader.getIcon("BTN_EDIT_SMALL_O"), "Edit Selected Card");
		editRelatedButton.addActionListener(new ProjectItemActionListener(this));
		removeRelatedButton = new RolloverIconButton(
			IconLoader.getIcon("BTN_TRASH_SMALL"), 
			IconLoader.getIcon("BTN_TRASH_SMALL_O"), "Remove Selected Card");
		removeRelatedButton.addActionListener(new RowActivateListener(this));

		RoundedPanel relatedButtons = new RoundedPanel();
		relatedButtons.add(addRelatedButton);
		relatedButtons.add(editRelatedButton);
		relatedButtons.add(Box.createVerticalStrut(12));
		relatedButtons.add(removeRelatedButton);
		
		relatedLabel = new StatusLabel(this, "Related Cards");
		relatedLabel.setForeground(WorkspaceSettings.getBackgroundDeepColor());

		JPanel relatedPanel = new JPanel(new BorderLayout(2,2));
		relatedPanel.setOpaque(false);
		relatedPanel.setMinimumSize(new Dimension(100, 60));
		relatedPanel.add(relatedLabel, BorderLayout.WEST);
		relatedPanel.add(relatedScroll, BorderLayout.CENTER);
		relatedPanel.add(relatedButtons, BorderLayout.EAST);
		
		topSplit = new ThinSplitPane(1);
		topSplit.setBackground(WorkspaceSettings.getBackgroundColor());
		topSplit.add(folderPanel);
		topSplit.add(itemPanel);
		// The divider locations take effect once the panes are laid out; the preferred size gives
		// topSplit a starting height.
		topSplit.setDividerLocation(225);
		topSplit.setPreferredSize(new Dimension(400, 300));

		outerSplit = new ThinSplitPane(0);
		outerSplit.setBackground(WorkspaceSettings.getBackgroundColor());
		outerSplit.add(topSplit);
		outerSplit.add(relatedPanel);
		if (ProductFlags.useLargeTopInset()) {
			outerSplit.setBorder(new EmptyBorder(6, 0, 0, 0));
        } else {
			outerSplit.setBorder(new EmptyBorder(2, 0, 0, 0));
        }

		add(outerSplit, BorderLayout.CENTER);

		outerSplit.setDividerLocation(200);
	}


	/* Enables the related-card buttons depending on the current selections. */
	protected final void updateButtonStates() {
		// Editing or removing a related card needs a row in the related table; adding one needs an
		// item selected in the item table.
		boolean hasSelection = relatedTable.getSelectedRow() >= 0;
		editRelatedButton.setEnabled(hasSelection);
		removeRelatedButton.setEnabled(hasSelection);
		
		addRelatedButton.setEnabled(itemTable.getSelectedRow() >= 0);
	}


	/* Applies isAncestorOf of the target to the source and to each of its entries, then refreshes the related cards. */
	protected final void attachFolder(TreeItem target, TreeItem source) {
		// isAncestorOf is applied to the source itself and then to each of its entries, so both
		// levels are passed to the target.
		target.isAncestorOf(source);
		for (TreeItem child : (ArrayList<TreeItem>)source.getEntries()) {
			target.isAncestorOf(child);
		}

		// The card index is rebuilt before reselecting, so the related table shows wrappers that
		// reflect the change.
		rebuildCardIndex();
		
		selectFolderIfValid(selectedFolder);
	}


	public final void refresh() {
		// Hides the glass pane and popup window that showCardPopup shows, then focuses the related
		// table and runs ReloadTask after the events already queued on the Swing event thread.
		if (glassPane != null && glassPane.isVisible()) {
			glassPane.setVisible(false);
		}
		if (popupWindow != null && popupWindow.isVisible()) {
			popupWindow.setVisible(false);
		}
		relatedTable.requestFocus();
		SwingUtilities.invokeLater(new ReloadTask(this));
	}


	public final void replaceItem(TreeItem original, TreeItem updated) {
		// Acts only while the popup shows the item being replaced; the name, label and a clone of
		// the permission list are copied into it.
		if (dropTarget != null && original.equals(dropTarget)) {
			dropTarget.setName2(updated.getName2());
			dropTarget.setLabel(updated.getLabel());
			try {
				dropTarget.setPermissions((NodeList)updated.getPermissions().clone());
			} catch (Exception ex) {}
			if (selectedSheet != null) {
				selectedSheet.fireEvent(new SncEvent(this, getProject(), dropTarget, 1));
			}
		}
	}


	@Override
	public final void onReset() {
		// Reselects the shown item unless it is the card itself or the placeholder; selectedFolder
		// is cleared before the call, so nothing refers to the item while it is being selected
		// again.
		if (selectedFolder != card && selectedFolder != NO_SELECT_FOLDER) {
			TreeItem folderToSelect = selectedFolder;
			selectedFolder = null;
			CardActions.selectCard(selectedSheet, getProject(), folderToSelect, false);
		}
	}


	@Override
	public final void onDetach() {
		if (selectedFolder != null && selectedFolder != NO_SELECT_FOLDER) {
			showFolder(selectedFolder);
		}
	}


	@Override
	public final void onSelect() {
		// The sorter dialog is shown only when a project is selected; the folder list is then
		// rebuilt and the pending folder, or All when there is none, is announced again.
		final Project project = selectedSheet;
        ElementState state = getProject();

		if (project != null) {
			SorterDialog2 sorter = new SorterDialog2(Snc.getFrame(), project, state);
			sorter.showCentered(true);
		}

		rebuildFolderTree();
		TreeItem itemToSelect = pendingSelection != null ? pendingSelection : allFolder;
		announceFolder(itemToSelect);
	}


	final void showFolder(TreeItem folder) {
		// Makes the folder the current element, records the state, and fires a model-0 RowEvent
		// with this panel as its source.
		getProject().setCurrent(folder);
		selectedSheet.recordState(getProject());

		selectedSheet.fireEvent(new RowEvent(this, selectedSheet, getProject(), 0));
	}


	@Override
	public final void onAttach() {
		if (selectedFolder != null && selectedFolder != NO_SELECT_FOLDER) {
			selectedSheet.openItem(selectedFolder);
		}
	}


	@Override
	public final void onRefresh() {
		TreeItem folder = card;

		// Creates the new item under card, adds it, and opens an edit first.
		TreeItem para = CardActions.createChild(selectedSheet, folder);
		CardActions.beginEdit(selectedSheet);
		folder.addChild(para);
		// Unless the pending folder is All or Unfiled, the new item is filed in that folder by a link.
		if (pendingSelection != allFolder && pendingSelection != unfiledFolder) {
			// When pendingSelection is null this test also passes, and a link to null is added.
			para.addSibling(new Link(selectedSheet, pendingSelection));
		}

		// A kind-2 event about card makes setContent reload the item table and rebuild both
		// indexes before the new item becomes current.
		selectedSheet.fireEvent(new SncEvent(
			new Object(), getProject(), folder, 2));
		getProject().setCurrent(para);
		selectedSheet.recordState(getProject());
		selectedSheet.fireEvent(new RowEvent(this, selectedSheet, getProject(), 0));
	}


	private void announceFolder(TreeItem newFolder) {
		// The fresh Object as source keeps handleUpdate from skipping the event, since it ignores
		// events whose source is this panel.
		getProject().setSelectionElements(new TreeItem[]{ newFolder }, 2);
		selectedSheet.recordState(getProject());
		selectedSheet.fireEvent(new RowEvent(new Object(), selectedSheet, getProject(), 3));
	}


	private void moveFolder(int row, TreeItem folder, int n) {
		// Table rows are All at 0, the folders, then Unfiled last. With folders A, B and C the row
		// count is 5: moving down is allowed for rows 1 and 2 (row < 3), so C never swaps with
		// Unfiled; moving up is allowed for rows 2 and 3, so A never passes All.
		if ((((n > 0 && row > 0) && row < folderTable.getRowCount()-2) ||
			((n < 0 && row > 1) && row < folderTable.getRowCount()-1)))
		{
			int row2 = row-1;			// don't count <<All>> row
			TreeItem folder2 = folder;

			// Template positions are one less than table rows; moving B (row 2) down sets the
			// template index to 1 and inserts B at 2.
			selectedSheet.getDefaultTemplate().setIndex(row2);
			selectedSheet.getDefaultTemplate().insertChild(folder2, row2+n);
			rebuildFolderTree();
			announceFolder(folder);
		}
	}


	protected final void moveFolderUp(int row, TreeItem folder) {
		moveFolder(row, folder, -1);
	}


	protected final void moveFolderDown(int row, TreeItem folder) {
		moveFolder(row, folder, 1);
	}


	final void selectCurrentRow() {
		// Finds the shown item among the rows of the item table's current model and selects that
		// row.
		int n = ((ItemTableModel2)itemTable.getModel()).getItem().indexOfChild(selectedFolder);
		itemTable.changeSelection(n, 0, false, false);
	}


	/* Maps each item to the cards that link to it as related cards. */
	final void rebuildCardIndex() {
		// Without a card or a project there is nothing to index; the previous map is kept.
		if (card == null || selectedSheet == null) {
			return;
		}

		Collection items = selectedSheet.getCardsRoot().getChildList();

		TreeItem folder = card;

		// One wrapper per entry of card, so only those items can collect related cards.
		itemWrappers.clear();
		for (TreeItem child : (ArrayList<TreeItem>)folder.getEntries()) {
			ReferenceDelegate wrapper = new ReferenceDelegate(this, child);
			itemWrappers.put(child.getSource(), wrapper);
		}

		for (Iterator iter=items.iterator(); iter.hasNext(); ) {
			TreeItem cb = (TreeItem)iter.next();
			// Cards for which isExpanded is false are skipped and show up under no item.
			if (!cb.isExpanded()) {
				continue;
			}
			if (cb.hasTag(CardType.RELATED)) {
				for (Iterator iter2=cb.withKey(CardType.RELATED).getEntries().iterator(); iter2.hasNext(); ) {
					Link frag = (Link)iter2.next();
					// Each RELATED link is matched to an item by the source of its target; links
					// to items outside card find no wrapper and are dropped, and a card linking to
					// several items is added to each of them.
					TreeItem src = (TreeItem)itemWrappers.get(frag.touch().getSource());
					if (src != null) {
						src.getEntries().add(cb);
					}
				}
			}
		}
	}


	/* Rebuilds the folder list: "All", the project's folders, then "Unfiled", each holding the items filed in it. */
	final void rebuildFolderTree() {
		// Has no null check on card or selectedSheet, unlike rebuildCardIndex, so both must be set
		// before it is called. The table's item is created on first use and reused afterwards.
		folderWrappers.clear();
		TreeItem parent = ((ItemTableModel2)folderTable.getModel()).getItem();
		if (parent == null) {
			parent = new BasicReference();
			((ItemTableModel2)folderTable.getModel()).setItem(parent);
		}
		parent.getEntries().clear();
		parent.addChild(allFolder);

		// Folders come from the default template in template order, which moveFolder relies on
		// when it maps rows to positions.
		for (TreeItem child : (ArrayList<TreeItem>)selectedSheet.getDefaultTemplate().getEntries()) {
			parent.getEntries().add(child);
			ReferenceDelegate wrapper = new ReferenceDelegate(this, child);
			folderWrappers.put(child.getSource(), wrapper);
		}

		parent.addChild(unfiledFolder);
		ReferenceDelegate wrapper = new ReferenceDelegate(this, unfiledFolder);
		folderWrappers.put(unfiledFolder.getSource(), wrapper);

		for (TreeItem item : (ArrayList<TreeItem>)card.getEntries()) {
			if (!item.isExpanded()) {
				continue;
			}
			// An item tagged FOLDERS goes under each folder it links to; links to unknown folders
			// are dropped, so such an item may appear only under All.
			if (item.hasTag(CardType.FOLDERS)) {
				for (Iterator iter2=item.withKey(CardType.FOLDERS).getEntries().iterator(); iter2.hasNext(); ) {
					Link frag = (Link)iter2.next();
					TreeItem src = (TreeItem)folderWrappers.get(frag.touch().getSource());
					if (src != null) {
						src.getEntries().add(item);
					}
				}
			} else {
				// Items with no FOLDERS tag are listed under Unfiled.
				TreeItem src = (TreeItem)folderWrappers.get(unfiledFolder.getSource());
				if (src != null) {
					src.getEntries().add(item);
				}
			}
		}

		((ItemTableModel2)folderTable.getModel()).fireTableDataChanged();
	}


	@Override
	public final void handleEvent(PageChangeEvent event) {
		super.handleEvent(event);
		// A new project points all three tables at it, forgets the shown item, relabels the item
		// buttons with the project's label for items, and selects its active element.
		if (event.getIndex() == 1) {							// selected a new project

			Project project = event.getTarget().getSelectedProject();
			final Project selectedSheet = project;
			itemTable.selection = selectedSheet;
			relatedTable.selection = selectedSheet;
			folderTable.selection = selectedSheet;
			selectedFolder = null;

			addItemButton.setToolTipText("Add " + project.getItemsLabel());
			editItemButton.setToolTipText("Edit Selected " + project.getItemsLabel());
			openItemButton.setToolTipText("Edit Selected " + project.getItemsLabel() + " in New Window");

			selectFolderIfValid(project.getActiveElement());
		} else if (event.getIndex() == 6) {
			// Event index 6 reapplies the edit font and text colour to all three tables; index 9
			// reapplies the background colours to the split panes and labels.
			itemTable.setFontAndColor(
				WorkspaceSettings.getEditFont(), 
				WorkspaceSettings.getTextColor());
			relatedTable.setFontAndColor(
				WorkspaceSettings.getEditFont(), 
				WorkspaceSettings.getTextColor());
			folderTable.setFontAndColor(
				WorkspaceSettings.getEditFont(), 
				WorkspaceSettings.getTextColor());
		} else if (event.getIndex() == 9) {
        	outerSplit.setBackground(WorkspaceSettings.getBackgroundColor());
			topSplit.setBackground(WorkspaceSettings.getBackgroundColor());
			foldersLabel.setForeground(WorkspaceSettings.getBackgroundDeepColor());
			relatedLabel.setForeground(WorkspaceSettings.getBackgroundDeepColor());
		}
	}


	public final void onViewChanged(SelectionEvent eValue) {
		// Only index 4 is handled; editing is on exactly when the selection uses auto-numbering.
		if (eValue.getIndex() == 4) {
			if (eValue.getSelection().isAutoNumbering()) {
				setEditing(true);
			} else {
				setEditing(false);
			}
		}
	}


	@Override
	public final void handleUpdate(RowEvent event) {
		// Reacts only to model-3 events from other sources whose selection mode is 2; the first
		// element of getIcon() is the chosen entry, and null is read as the placeholder.
		if (event.getModel() == 3 && event.getSource() != this && event.getItem().getSelectionMode() == 2) {
			TreeItem item = event.getItem().getIcon()[0];
			if (item == null) {
				item = NO_SELECT_FOLDER;
			}

			// Anything that is not type 5503 at level 10 is an item, which fills the related
			// table; otherwise the entry is a folder, which fills the item table.
			if (item.getType2() != 5503 || item.getLevel() != 10) {
				// an item was selected: show its related cards
				TreeItem branch = item;
				// The item's row is selected and scrolled into view only if it is listed in the
				// folder shown now.
				int n = ((ItemTableModel2)itemTable.getModel()).getItem().indexOfChild(branch);
				if (n >= 0) {
					itemTable.setRowSelectionInterval(n, n);
					itemTable.scrollRectToVisible(itemTable.getCellRect(n, 0, true));
				}
				if (item == NO_SELECT_FOLDER) {
					((ItemTableModel2)relatedTable.getModel()).setItem(null);
					((ItemTableModel2)relatedTable.getModel()).fireTableDataChanged();
					selectedFolder = NO_SELECT_FOLDER;
				} else {
					// The index is built lazily when empty; an item outside card has no wrapper,
					// so the related table gets null.
					if (itemWrappers.isEmpty()) {
						rebuildCardIndex();
					}
					((ItemTableModel2)relatedTable.getModel()).setItem((TreeItem)itemWrappers.get(item.getSource()));
					((ItemTableModel2)relatedTable.getModel()).fireTableDataChanged();
					selectedFolder = item;
				}

				// The buttons follow the real row selection, so they stay off when the item is not
				// listed in the shown folder.
				boolean itemRowSelected = itemTable.getSelectedRow() >= 0;

				editItemButton.setEnabled(itemRowSelected);
				deleteItemButton.setEnabled(itemRowSelected);
				openItemButton.setEnabled(itemRowSelected);

				updateButtonStates();
				return;
			} else {
				// a folder was selected: show the items filed in it
				pendingSelection = item;
				// Rows are matched by identity when both sources are null, otherwise by the value
				// of their sources.
				for (int row = 0; row < folderTable.getRowCount(); row++) {
					TreeItem rowItem = (TreeItem)folderTable.getModel().getValueAt(row, 0);
					if (item.getSource() == null && rowItem.getSource() == null && item == rowItem
							|| item.getSource() != null && rowItem.getSource() != null && rowItem.getSource().value == item.getSource().value) {
						folderTable.setRowSelectionInterval(row, row);
						break;
					}
				}

				// All and Unfiled cannot be edited, deleted or moved; a real folder cannot move up
				// from template position 0 or down from the last one.
				boolean editable = true;
				if (item != unfiledFolder && item != allFolder && item != null) {
					TreeItem template = selectedSheet.getDefaultTemplate();
					int n = template.indexOfChild(item);
					if (n == 0) {
						moveFolderUpButton.setEnabled(false);
					} else {
						moveFolderUpButton.setEnabled(true);
					}
					if (n == template.getCount()-1) {
						moveFolderDownButton.setEnabled(false);
					} else {
						moveFolderDownButton.setEnabled(true);
					}
				} else {
					editable = false;
					moveFolderUpButton.setEnabled(false);
					moveFolderDownButton.setEnabled(false);
				}
				editFolderButton.setEnabled(editable);
				deleteFolderButton.setEnabled(editable);

				// Under All the item table shows card itself and the first child of every item is
				// cleared; under any other folder it shows that folder's wrapper and the first
				// child of every item is set to the folder.
				TreeItem folderToSelect = selectedFolder;
				if (item == allFolder) {
					((ItemTableModel2)itemTable.getModel()).setItem(card);
          for (Iterator iterator = ((ArrayList<TreeItem>)card.getEntries()).iterator(); iterator.hasNext(); ) {
							TreeItem reference = (TreeItem)iterator.next();
							reference.setFirstChild(null);
					}
					// Under All, the first item is picked only when nothing was shown; a null
					// selectedFolder stays null, and nothing gets selected.
					if (card.getCount() > 0 && folderToSelect == NO_SELECT_FOLDER) {
						folderToSelect = card.getChildAt(0);
					}
				} else {
					TreeItem wrapper = (TreeItem)folderWrappers.get(item.getSource());
					((ItemTableModel2)itemTable.getModel()).setItem(wrapper);
          for (Iterator iterator = ((ArrayList<TreeItem>)wrapper.getEntries()).iterator(); iterator.hasNext(); ) {
							TreeItem reference = (TreeItem)iterator.next();
							reference.setFirstChild(item);
					}
					// Under another folder the shown item is kept if the folder holds one with the
					// same source, otherwise the first item is taken; an empty folder yields the
					// placeholder, which selectFolderIfValid ignores.
					if (wrapper.getCount() > 0) {
						if (folderToSelect == null || wrapper.withSource(folderToSelect.getSource()) == null) {
							folderToSelect = wrapper.getChildAt(0);
						}
					} else {
						folderToSelect = NO_SELECT_FOLDER;
					}
				}
				((ItemTableModel2)itemTable.getModel()).fireTableDataChanged();

				selectFolderIfValid(folderToSelect);
				return;
			}
		} else if (event.getModel() == 0) {
			// Model 0 loads a new root: the list view follows it, both indexes are rebuilt, and
			// the pending folder or All is announced.
			card = event.getIndex().getDecksRoot();
			getListView().showPath(card, null);
			rebuildCardIndex();
			rebuildFolderTree();
			announceFolder(pendingSelection != null ? pendingSelection : allFolder);
		}
	}


	@Override
	public final void setContent(SncEvent event) {
		// Hidden panels skip content events entirely.
		if (!isVisible()) {
			return;
		}
		if (card != null && event.getItem() != null) {
			// Changes of type 5504 or 5500 from another target only affect related cards, so just
			// the card index is rebuilt and the shown item is reselected.
			if (event.getTarget() != getProject() &&
				(event.getItem().getType2() == 5504 || event.getItem().getType2() == 5500))
			{
				rebuildCardIndex();
				selectFolderIfValid(selectedFolder);
				return;
			}
			// Only events about card or one of its direct children go further.
			if (event.getItem() != card && event.getItem().getParent() != card) {
				return;
			}
			// Kind 2 is a change of structure: the item table is reset to card, both indexes are
			// rebuilt, the pending folder is reselected, and selectCurrentRow then selects the
			// shown item's row again.
			if (event.getKind() == 2) {
				
				((ItemTableModel2)itemTable.getModel()).setItem(card);
				((ItemTableModel2)itemTable.getModel()).fireTableDataChanged();
				rebuildCardIndex();
				rebuildFolderTree();
				TreeItem itemToSelect = pendingSelection != null ? pendingSelection : allFolder;
				
				getProject().setSelectionElements(new TreeItem[]{ itemToSelect }, 2);
				selectedSheet.recordState(getProject());
				
	
				selectedSheet.fireEvent(new RowEvent(new Object(), selectedSheet,
					getProject(), 3));

				selectCurrentRow();
			} else if (event.getKind() == 1) {
				((ItemTableModel2)itemTable.getModel()).fireTableDataChanged();
			}
		}
	}


	/* Makes the given item the project's selection and announces it; null and the "no select" placeholder are ignored. */
	void selectFolderIfValid(TreeItem item) {
		if (item == null || item == NO_SELECT_FOLDER) {
			return;
		}

		getProject().setSelectionElements(new TreeItem[]{ item }, 2);
		selectedSheet.recordState(getProject());
		selectedSheet.fireEvent(new RowEvent(new Object(), selectedSheet, getProject(), 3));
	}

	protected final TreeItem getPendingSelection()
	{
		return pendingSelection;
	}


	/* Lets the user rename a folder; "All" and "Unfiled" cannot be renamed. */
	void editFolder(TreeItem folder) {
		// The dialog edits the folder itself; the name is applied only on OK, then the list is
		// rebuilt and the folder reselected.
		if (folder != unfiledFolder && folder != allFolder) {
			folderTable.getSelectedRow();
			EditTitleDialog dialog = new EditTitleDialog(new Dimension(250, 130), Snc.getFrame(), Snc.getApp(),
				folder, null, "Edit Folder Name");
			dialog.showDialog(true, true);
			if (dialog.getResult() == EditTitleDialog.RESULT_OK) {
				folder.setName2(dialog.textField.getText());
				rebuildFolderTree();
				announceFolder(folder);
			}
		}
	}


	/* Removes a folder from every deck and from the project, then selects "All". */
	void deleteFolder(TreeItem folder) {
		if (folder != unfiledFolder && folder != allFolder && folder != null) {
			// An edit is opened first, then isAncestorOf(folder) is applied by each deck before
			// the folder is removed from the project.
			CardActions.beginEdit(selectedSheet);
			for (TreeItem deck : (ArrayList<TreeItem>)selectedSheet.getDecksRoot().getEntries()) {
				deck.isAncestorOf(folder);
			}
			selectedSheet.removeElements(getProject(), new TreeItem[]{ folder }, false, false);
			rebuildFolderTree();
			getProject().setSelectionElements(new TreeItem[]{ allFolder }, 2);
			selectedSheet.recordState(getProject());
			selectedSheet.fireEvent(new RowEvent(new Object(), selectedSheet, getProject(), 3));
		}
	}


	/* Asks for a name and adds a new folder to the project's folder list. */
	void addFolder() {
		TreeItem template = selectedSheet.getDefaultTemplate();
		// The folder is made before the dialog opens, but it is added to the template only on OK;
		// level 10 lets handleUpdate treat it as a folder once it is chosen.
		TreeItem folder = CardActions.createChild(selectedSheet, template);
		folder.setLevel(10);
		folder.setName2("New Folder");
		folder.setBackground((Color)null);
		EditTitleDialog dialog = new EditTitleDialog(new Dimension(250, 130), Snc.getFrame(), Snc.getApp(),
			folder, null, "New Folder Name");
		dialog.showDialog(true, true);
		if (dialog.getResult() == EditTitleDialog.RESULT_OK) {
			folder.setName2(dialog.textField.getText());
			CardActions.beginEdit(selectedSheet);
			template.addChild(folder);
			rebuildFolderTree();
			announceFolder(folder);
		}
	}


	/* Shows the card popup near the given point of the related-cards table, kept inside the screen. */
	void showCardPopup(Point point, TreeItem item) {
		// With a 1920-pixel screen, a width of 400 and the table at x 1700 clicked at x 100, x
		// becomes min(1520, 1800) = 1520. The popup is 250 pixels tall and sits 20 pixels below
		// the point, or 270 above it when it would pass the bottom: y 900 on a 1080 screen gives
		// 630.
		dropTarget = item;
		int width = Snc.getApp().getQpWidth();
		Dimension screen = UiUtil.getScreenWorkArea();
		Point location = relatedTable.getLocationOnScreen();
		location.x = Math.min(screen.width - width, location.x + point.x);
		int y = location.y + point.y;
		if (y + 250 + 20 > screen.height) {
			location.y = y - 250 - 20;
		} else {
			location.y = y + 20;
		}
		// The glass pane and its mouse listener are set up only once, on the first call.
		if (glassPane == null) {
			glassPane = Snc.getFrame().getGlassPane();
			glassPane.addMouseListener(new RowPressAdapter2(this));
		}
		glassPane.setVisible(true);
		// The window and its panel are created once with the width of that call; later calls only
		// move the window.
		if (popupWindow == null) {
			popupWindow = new JWindow(Snc.getFrame());
			if (cardPopupPanel == null) {
				cardPopupPanel = new TextEditPanel(this, width);
			}
			popupWindow.getContentPane().add(cardPopupPanel);
			popupWindow.setBounds(location.x, location.y, width, 250);
		} else {
			popupWindow.setLocation(location);
		}
		popupWindow.setVisible(true);
		cardPopupPanel.showItem(selectedSheet, item, "");
	}
}
