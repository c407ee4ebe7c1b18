package com.obvelor.editor;

import com.obvelor.product.IconLoader;
import com.obvelor.snc.reference.ReferenceDetailTypes;
import com.obvelor.ui.util.UiUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * View of one reference (item type 5517), card "v" of the detail panel: its title, type and
 * color, its description, and the table of its entries (the related cards), which can also be
 * shown as text. Tabs on the right switch the side panel between the entries' tools, the
 * reference's keywords and its folders.
 */
public final class ReportView extends ToolbarPanel implements ColorTableListener {

	static ImageIcon showTextIcon = IconLoader.getIcon("BTN_TEXT_SMALL");
	static ImageIcon showTextRolloverIcon = IconLoader.getIcon("BTN_TEXT_SMALL_O");
	static ImageIcon showTableIcon = IconLoader.getIcon("BTN_TABLE_SMALL");
	static ImageIcon showTableRolloverIcon = IconLoader.getIcon("BTN_TABLE_SMALL_O");

	/** The project of the view; kept equal to selectedSheet. */
	Project project;
	/**
	 * The table's rows, which its listeners read and remove here: the cards' links to the reference
	 * (card), each still under its card's owner; removing one breaks its card's tie to the reference.
	 */
	final TreeItem root = new com.obvelor.snc.reference.Deck(null, null, null, null) {
		public void removeChild(TreeItem link) {
			deleteItem(link);
		}
	};
	private boolean dirty;

	private ProjectEditorPane titleField;
	LabelField labelField;
	private FocusHandler3 labelFocus;
	JComponent focusTarget;
	JComboBox typeCombo;
	boolean updating;
	RolloverIconButton colorButton;
	private ColorTypeDialog colorDialog;

	DraggableTable2 table;
	ThinScrollPane tableScroll;
	TabbedCardPane textView;
	/** The reference's details (its entries), each under a header button that picks its type. */
	FragmentEditor details;
	RolloverIconButton viewToggle;
	JPanel headerTools;
	JPanel footerTools;
	JPanel leftTools;
	JPanel rightTools;

	JPanel sideContainer;
	JComponent sidePanel;
	JComponent attributesPanel;
	JComponent linksPanel;
	JComponent notesPanel;
	KeywordsPanel keywordsPanel;
	/** The folders the reference is in, listed in the Folders tab. */
	CardTable folderTable;
	final TreeItem folders = new com.obvelor.snc.reference.Deck(null, null, null, null);

	/** The card popup: a window over the frame showing one entry, and the glass pane under it. */
	private JWindow popupWindow;
	Component scrollPane;
	TextEditPanel closer;
	private TreeItem popupItem;

	ItemPopupMenu2 itemPopup;
	EntryPopupMenu popupMenu;
	AddToFolderMenu addToFolderMenu;
	KeywordAddMenu keywordMenu;

	public ReportView(ElementState state) {
		super(state);

		titleField = new ProjectEditorPane(state);
		titleField.addFocusListener(new FocusHandler4(this));
		typeCombo = new StyledComboBox();
		typeCombo.setRenderer(new ItemCellRenderer2(this));
		typeCombo.addActionListener(new ComboSelectionListener3(this));
		colorButton = new RolloverIconButton(IconLoader.getIcon("BTN_COLOR"), "Select Type & Color");
		colorButton.addActionListener(new ConfirmDialogListener(this));
		JPanel titleRow = new JPanel(new BorderLayout(4, 0));
		titleRow.setOpaque(false);
		titleRow.add(new HeaderLabel(this, "Title"), BorderLayout.WEST);
		titleRow.add(titleField, BorderLayout.CENTER);
		JPanel typeBox = new JPanel();
		typeBox.setOpaque(false);
		typeBox.setLayout(new BoxLayout(typeBox, BoxLayout.X_AXIS));
		typeBox.add(typeCombo);
		typeBox.add(Box.createHorizontalStrut(2));
		typeBox.add(colorButton);
		titleRow.add(typeBox, BorderLayout.EAST);

		labelField = new LabelField(this);
		labelFocus = new FocusHandler3(this);
		labelField.addFocusListener(labelFocus);
		labelField.addMouseListener(new PressForwarder(this));
		focusTarget = labelField;
		ThinScrollPane labelScroll = new ThinScrollPane(labelField);

		details = new FragmentEditor();
		ThinScrollPane detailScroll = new ThinScrollPane(details);
		detailScroll.getViewport().setBackground(details.getBackground());
		JPanel detailTools = new JPanel();
		detailTools.setOpaque(false);
		detailTools.setLayout(new BoxLayout(detailTools, BoxLayout.Y_AXIS));
		detailTools.add(button("BTN_ADD_SMALL", "Add Details", new PickResultsListener(this)));
		JPanel detailPanel = new JPanel(new BorderLayout(2, 2));
		detailPanel.setOpaque(false);
		detailPanel.add(new HeaderLabel(this, "Details"), BorderLayout.WEST);
		detailPanel.add(detailScroll, BorderLayout.CENTER);
		detailPanel.add(detailTools, BorderLayout.EAST);
		JPanel textPanel = new JPanel(new GridLayout(2, 1, 0, 6));
		textPanel.setOpaque(false);
		textPanel.add(labelScroll);
		textPanel.add(detailPanel);

		table = new DraggableTable2(this, state, new int[] { 28, 29, 27 }, null);
		table.setFontAndColor(WorkspaceSettings.getEditFont(), WorkspaceSettings.getTextColor());
		table.addMouseListener(new ClickListener2(this));
		table.addKeyListener(new DeleteKeyListener(this));
		table.addKeyListener(new TypeToSearchListener(this));
		tableScroll = new ThinScrollPane(table);
		tableScroll.getViewport().setBackground(table.getBackground());
		textView = new TabbedCardPane();

		viewToggle = new RolloverIconButton(showTextIcon, showTextRolloverIcon, "Show as Text");
		viewToggle.addActionListener(new ToggleViewAction(this));
		headerTools = new JPanel(new BorderLayout());
		headerTools.setOpaque(false);
		headerTools.add(new HeaderLabel(this, "Related Cards"), BorderLayout.WEST);
		leftTools = new JPanel();
		leftTools.setOpaque(false);
		leftTools.setLayout(new BoxLayout(leftTools, BoxLayout.Y_AXIS));
		leftTools.add(button("BTN_ADD_SMALL", "Add Related Cards", new RebuildAction(this)));
		leftTools.add(button("BTN_EDIT_SMALL", "Edit Selected Card", new EditRowAction2(this)));
		rightTools = new HighlightableView(this);
		rightTools.add(button("BTN_MOVE_UP_SMALL", "Move Up", new RefreshAction2(this)));
		rightTools.add(button("BTN_MOVE_DOWN_SMALL", "Move Down", new RefreshAction22(this)));
		footerTools = new JPanel(new BorderLayout());
		footerTools.setOpaque(false);
		footerTools.add(button("BTN_TRASH_SMALL", "Remove Selected Cards", new DeleteRowAction(this)), BorderLayout.EAST);
		JPanel tableTop = new JPanel(new BorderLayout());
		tableTop.setOpaque(false);
		tableTop.add(headerTools, BorderLayout.CENTER);
		tableTop.add(viewToggle, BorderLayout.EAST);
		JPanel tablePanel = new JPanel(new BorderLayout(2, 2));
		tablePanel.setOpaque(false);
		tablePanel.add(tableTop, BorderLayout.NORTH);
		tablePanel.add(leftTools, BorderLayout.WEST);
		tablePanel.add(tableScroll, BorderLayout.CENTER);
		tablePanel.add(rightTools, BorderLayout.EAST);
		tablePanel.add(footerTools, BorderLayout.SOUTH);

		attributesPanel = tablePanel;
		keywordsPanel = new KeywordsPanel(state);
		JPanel keywordBox = new JPanel(new BorderLayout(2, 2));
		keywordBox.setOpaque(false);
		keywordBox.add(keywordsPanel, BorderLayout.CENTER);
		JPanel keywordTools = toolRow();
		keywordTools.add(button("BTN_ADD_SMALL", "Add Keywords", new ShowPopupListener(this)));
		keywordTools.add(button("BTN_EDIT_SMALL", "Edit Selected Keyword", new ApplyActionListener(this)));
		keywordTools.add(button("BTN_TRASH_SMALL", "Remove Selected Keyword", new SaveActionListener2(this)));
		keywordBox.add(keywordTools, BorderLayout.NORTH);
		linksPanel = keywordBox;
		folderTable = new CardTable(state, new int[] { 15 });
		folderTable.getTableHeader().getColumnModel().getColumn(0).setHeaderValue("Folders");
		((ItemTableModel2) folderTable.getModel()).setItem(folders);
		ThinScrollPane folderScroll = new ThinScrollPane(folderTable);
		folderScroll.getViewport().setBackground(folderTable.getBackground());
		JPanel folderBox = new JPanel(new BorderLayout(2, 2));
		folderBox.setOpaque(false);
		JPanel folderTools = toolRow();
		folderTools.add(button("BTN_ADD_SMALL", "Add to Folder", new ShowMenuListener(this)));
		folderTools.add(button("BTN_EDIT_SMALL", "Edit Selected Folder", new FolderListener(this, false)));
		folderTools.add(button("BTN_TRASH_SMALL", "Remove from Selected Folder", new FolderListener(this, true)));
		folderBox.add(folderTools, BorderLayout.NORTH);
		folderBox.add(folderScroll, BorderLayout.CENTER);
		notesPanel = folderBox;
		Dimension sideSize = new Dimension(320, 200);
		attributesPanel.setPreferredSize(sideSize);
		linksPanel.setPreferredSize(sideSize);
		notesPanel.setPreferredSize(sideSize);

		StyledTabbedPane tabs = new StyledTabbedPane(this);
		tabs.addTab(null, IconLoader.getIcon("TAB_RELATED_CARDS"), new JPanel());
		tabs.addTab(null, IconLoader.getIcon("TAB_KEYWORDS"), new JPanel());
		tabs.addTab(null, IconLoader.getIcon("TAB_FOLDERS"), new JPanel());
		tabs.addMouseListener(new TabSwitchListener(this));
		tabs.setFocusable(false);

		sideContainer = new JPanel(new BorderLayout(4, 4));
		sideContainer.setOpaque(false);
		sidePanel = attributesPanel;
		sideContainer.add(textPanel, BorderLayout.CENTER);
		sideContainer.add(sidePanel, BorderLayout.EAST);

		JPanel main = new JPanel(new BorderLayout(4, 6));
		main.setOpaque(false);
		main.setBorder(BorderFactory.createEmptyBorder(6, 0, 0, 0));
		main.add(titleRow, BorderLayout.NORTH);
		main.add(sideContainer, BorderLayout.CENTER);
		main.add(tabs, BorderLayout.EAST);
		add(main, BorderLayout.CENTER);
		setFocusTraversalPolicy(new FocusOrderPolicy3(this));
	}

	private RolloverIconButton button(String icon, String tip, ActionListener listener) {
		RolloverIconButton b = new RolloverIconButton(IconLoader.getIcon(icon), IconLoader.getIcon(icon + "_O"), tip);
		b.addActionListener(listener);
		return b;
	}

	private static JPanel toolRow() {
		JPanel row = new JPanel();
		row.setOpaque(false);
		row.setLayout(new BoxLayout(row, BoxLayout.X_AXIS));
		return row;
	}

	// the element state, under the names the listeners use

	ElementState selection() {
		return getProject();
	}

	ElementState getCard() {
		return getProject();
	}

	ElementState getElementState() {
		return getProject();
	}

	ElementState getCurrentElement() {
		return getProject();
	}

	@Override
	public void setSelectedSheet(Project sheet) {
		super.setSelectedSheet(sheet);
		project = sheet;
		table.selection = sheet;
		keywordsPanel.project = sheet;
		titleField.setProject(sheet);
	}

	/** Shows the card given by setCard (the reference dialog). */
	@Override
	public void reset() {
		load(card);
	}

	@Override
	public void setFontAndColor(Font font, Color color) {
		table.setFontAndColor(font, color);
		labelField.setFont(font);
		labelField.setForeground(color);
	}

	@Override
	public void setSelectable(boolean selectable) {
		table.setRowSelectionAllowed(selectable);
	}

	/** Mode 0 (the reference dialog) paints the tool bar without its rounded background. */
	int getHighlightMode() {
		return getMode();
	}

	boolean isDirty() {
		return dirty;
	}

	static boolean isActive(ReportView view) {
		return view.card != null && view.project != null;
	}

	void focusTitle() {
		titleField.beginEditing();
	}

	/** Switches the focus handling of the description off while it is focused by code. */
	void setFocusGuard(boolean on) {
		labelField.removeFocusListener(labelFocus);
		if (on)
			labelField.addFocusListener(labelFocus);
	}

	/** Shows the reference: its title, type, color, description, keywords and entries. */
	private void load(TreeItem item) {
		card = item;
		titleField.setItem(item);
		titleField.reload();
		if (item == null)
			return;
		updating = true;
		if (project != null) {
			typeCombo.setModel(new DefaultComboBoxModel(new Vector(project.getTypes())));
			for (int n = 0; n < typeCombo.getItemCount(); n++) {
				if (((TreeItem) typeCombo.getItemAt(n)).getLevel() == item.getLevel())
					typeCombo.setSelectedIndex(n);
			}
		}
		updating = false;
		colorButton.setIcon(new ColorIcon(item.getIcon(), item.getForeground(), 1));
		labelField.setLabelText(item.getLabel());
		keywordsPanel.element = item;
		keywordsPanel.showKeywords(item);
		if (project != null) {
			details.setup(project, getProject(), item);
			details.rebuild();
		}
		dirty = false;
		refreshView();
	}

	/** Reloads the links of the project's cards to the reference into the table and the text view, and its folders. */
	void refreshView() {
		root.getEntries().clear();
		// the text view's rows: links to the cards, named by the card, each locked to its card's link to keep the notes there
		TreeItem rows = new com.obvelor.snc.reference.Deck(null, null, null, null);
		if (project != null && card != null) {
			for (Iterator it = project.getCardsRoot().getChildList().iterator(); it.hasNext();) {
				TreeItem item = (TreeItem) it.next();
				if (item.isSelected())
					for (Iterator l = item.getOwner().getEntries().iterator(); l.hasNext();) {
						TreeItem link = (TreeItem) l.next();
						if (link.equals(card)) {
							root.getEntries().add(link);
							TreeItem row = new com.obvelor.snc.reference.Link(project, item);
							row.setOriginal(link);
							rows.getEntries().add(row);
						}
					}
			}
		}
		((ItemTableModel2) table.getModel()).setItem(root);
		((ItemTableModel2) table.getModel()).fireTableDataChanged();
		if (project != null && card != null) {
			textView.bind(project, rows);
			textView.rebuild();
		}
		// the folders are the template's level 10 entries the reference is linked to (as AddToFolderMenu offers them)
		folders.getEntries().clear();
		if (project != null && card != null) {
			for (Iterator it = project.getDefaultTemplate().getEntries().iterator(); it.hasNext();) {
				TreeItem folder = (TreeItem) it.next();
				if (folder.getLevel() == 10 && card.isDescendantOf(folder))
					folders.getEntries().add(folder);
			}
		}
		((ItemTableModel2) folderTable.getModel()).fireTableDataChanged();
	}

	public void refresh() {
		refreshView();
	}

	/** Marks the project changed after the entries were edited. */
	void updateState() {
		if (project != null)
			project.setModified(true);
	}

	/** Makes this view's element state the project's current one. */
	void activate() {
		if (project != null)
			project.recordState(getProject());
	}

	/** Ends an edit still open in a table cell. */
	void clearPendingEdit() {
		if (table.isEditing())
			table.getCellEditor().stopCellEditing();
	}

	/** Keeps the selected row in sight. */
	void updateSelection() {
		int row = table.getSelectedRow();
		if (row >= 0)
			table.scrollRectToVisible(table.getCellRect(row, 0, true));
	}

	/** Removes the link (a row) from its card, breaking the card's tie to the reference. */
	void deleteItem(TreeItem item) {
		if (project == null || item == null)
			return;
		TreeItem linked = item.getParent().getParent();
		item.getParent().removeChild(item);
		project.fireEvent(new SncEvent(this, getProject(), linked, 4));
		refreshView();
		updateState();
	}

	/** Shows the card of the link (a row) in this pane. */
	void editItem(TreeItem item) {
		viewItem(this, item.getParent().getParent());
	}

	/** Adds to the reference a detail of each chosen type (name and level), after its present ones. */
	void pickResults(Collection chosen) {
		if (project == null || card == null)
			return;
		for (Iterator it = chosen.iterator(); it.hasNext();) {
			TreeItem type = (TreeItem) it.next();
			card.addChild(ReferenceDetailTypes.createDetail(project, type.getName2(), null, type.getLevel()));
		}
		details.rebuild();
		updateState();
	}

	/** The folder of the selected row of the Folders tab, or null. */
	TreeItem selectedFolder() {
		int row = folderTable.getSelectedRow();
		return row >= 0 && row < folders.getCount() ? folders.getChildAt(row) : null;
	}

	void hideOverlay() {
		dismissPopup();
	}

	/** Shows the card popup for the selected entry, under its row. */
	void showOverlay() {
		int row = table.getSelectedRow();
		if (row >= 0 && row < table.getRowCount()) {
			java.awt.Rectangle cell = table.getCellRect(row, 0, true);
			showCardPopup(new Point(cell.x, cell.y + cell.height), (TreeItem) table.getModel().getValueAt(row, 0));
		}
	}

	/** Hides the card popup and its glass pane; the popup's panel is reset afterwards. */
	void dismissPopup() {
		if (scrollPane != null && scrollPane.isVisible())
			scrollPane.setVisible(false);
		if (popupWindow != null && popupWindow.isVisible()) {
			popupWindow.setVisible(false);
			table.requestFocus();
			SwingUtilities.invokeLater(new CloseTask(this));
		}
	}

	public void hideEditor() {
		dismissPopup();
	}

	/** Shows the item in the card popup near the point of the table, kept inside the screen. */
	void showCardPopup(Point point, TreeItem item) {
		popupItem = item;
		int width = Snc.getApp().getQpWidth();
		Dimension screen = UiUtil.getScreenWorkArea();
		Point location = table.getLocationOnScreen();
		location.x = Math.min(screen.width - width, location.x + point.x);
		int y = location.y + point.y;
		if (y + 250 + 20 > screen.height)
			location.y = y - 250 - 20;
		else
			location.y = y + 20;
		if (scrollPane == null) {
			scrollPane = Snc.getFrame().getGlassPane();
			scrollPane.addMouseListener(new TablePressListener(this));
		}
		scrollPane.setVisible(true);
		if (popupWindow == null) {
			popupWindow = new JWindow(Snc.getFrame());
			closer = new TextEditPanel(this, width);
			popupWindow.getContentPane().add(closer);
			popupWindow.setBounds(location.x, location.y, width, 250);
		} else {
			popupWindow.setLocation(location);
		}
		popupWindow.setVisible(true);
		closer.showItem(project, item, "");
	}

	/** Takes over the popup's edits of the item it shows. */
	public void replaceItem(TreeItem original, TreeItem updated) {
		if (popupItem != null && original.equals(popupItem)) {
			popupItem.setName2(updated.getName2());
			popupItem.setLabel(updated.getLabel());
			if (project != null)
				project.fireEvent(new SncEvent(this, getProject(), popupItem, 1));
			refreshView();
		}
	}

	// the entry menu: Edit, Move Up, Move Down, Remove of the entry at a row

	void removeSpace(TreeItem entry) {
		editItem(entry);
	}

	void addSpace(int index) {
		moveEntry(index, index - 1);
	}

	void insertSpace(int index) {
		moveEntry(index, index + 1);
	}

	void clearSpace(int index) {
		if (index >= 0 && index < root.getCount())
			deleteItem(root.getChildAt(index));
	}

	/** Moves a row; by position, as links to one reference are all equal. The order lasts until the next reload. */
	private void moveEntry(int from, int to) {
		if (from < 0 || to < 0 || from >= root.getCount() || to >= root.getCount())
			return;
		root.getEntries().add(to, root.getEntries().remove(from));
		((ItemTableModel2) table.getModel()).fireTableDataChanged();
		table.setRowSelectionInterval(to, to);
	}

	static void refreshRow(ReportView view, int row) {
		view.addSpace(row);
	}

	static void resetRow(ReportView view, int row) {
		view.insertSpace(row);
	}

	static ColorTypeDialog getColorDialog(ReportView view) {
		if (view.colorDialog == null)
			view.colorDialog = new ColorTypeDialog(Snc.getFrame(), view.getProject());
		return view.colorDialog;
	}

	/** Shows the item in this pane. */
	static void viewItem(ReportView view, TreeItem item) {
		if (view.project == null || item == null)
			return;
		if (item.getType2() == 5520)
			item = item.getParent().getParent();
		ElementState state = view.getProject();
		state.setCurrent(item);
		view.project.recordState(state);
		view.project.fireEvent(new RowEvent(view, view.project, state, 0));
	}

	/** A click on an entry shows it in the card popup. */
	static void activateItem(ReportView view, Point point, TreeItem item) {
		view.showCardPopup(point, item);
	}

	static void openItem(ReportView view, TreeItem item) {
		viewItem(view, item);
	}

	static void access$1500(ReportView view, TreeItem item) {
		viewItem(view, item);
	}

	/** Announces the item as the selection of this pane. */
	static void selectItem(ReportView view, TreeItem item) {
		if (view.project == null)
			return;
		view.getProject().setSelectionElements(new TreeItem[] { item }, 2);
		view.project.fireEvent(new RowEvent(view, view.project, view.getProject(), 3));
	}

	/** Selects the item's row and announces it. */
	static void showCard(ReportView view, TreeItem item) {
		int row = view.root.indexOfChild(item);
		if (row >= 0)
			view.table.setRowSelectionInterval(row, row);
		selectItem(view, item);
	}

	static void removeItem(ReportView view, TreeItem item) {
		view.deleteItem(item);
	}

	static void editItemText(ReportView view, TreeItem item) {
		view.editItem(item);
	}

	/** Edits the item's description in a small dialog. */
	static void editItemNotes(ReportView view, TreeItem item) {
		TitleLabel text = new TitleLabel();
		text.setFont(WorkspaceSettings.getEditFont());
		text.setForeground(WorkspaceSettings.getTextColor());
		text.setText(item.getLabel());
		FlagDialog dialog = new FlagDialog(Snc.getFrame());
		dialog.setTitle("Notes - " + item.getName2());
		dialog.setContent(new ThinScrollPane(text));
		dialog.setSize(new Dimension(400, 300));
		dialog.showCentered(true);
		if (dialog.getResult() == BaseDialog.RESULT_OK) {
			item.setLabel(text.getText());
			view.refreshView();
			view.updateState();
		}
	}

	/** Offers the item found by typing at the point over the table; choosing it shows it. */
	static void showTypeSearch(ReportView view, Point point, TreeItem item) {
		JPopupMenu menu = new JPopupMenu();
		JMenuItem entry = new JMenuItem(item.getName2(), item.getIcon());
		entry.addActionListener(new ViewItemListener(view, item));
		menu.add(entry);
		menu.show(view.table, point.x, point.y);
	}

	// events, under the interfaces' names and the names the detail panel uses

	public void handleEvent(PageChangeEvent event) {
		super.handleEvent(event);
		if (event.getIndex() == 1) {
			setSelectedSheet(event.getTarget().getSelectedProject());
		} else if (event.getIndex() == 6) {
			table.setFontAndColor(WorkspaceSettings.getEditFont(), WorkspaceSettings.getTextColor());
			labelField.setFont(WorkspaceSettings.getEditFont());
			labelField.setForeground(WorkspaceSettings.getTextColor());
		}
		titleField.handleEvent(event);
	}

	void onPageEvent(PageChangeEvent event) {
		handleEvent(event);
	}

	public void onViewChanged(SelectionEvent event) {
		if (event.getIndex() == 4 && event.getSelection() == project)
			setEditing(project.isAutoNumbering());
		titleField.onSelection(event);
	}

	void onSelectionEvent(SelectionEvent event) {
		onViewChanged(event);
	}

	public void onRowSelected(RowEvent event) {
		if (event.getModel() == 0 && event.getItem() == getProject())
			load(getProject().getCurrent());
		titleField.onRowEvent(event);
	}

	void onRowEvent(RowEvent event) {
		onRowSelected(event);
	}

	public void onRefreshRequested(SncEvent event) {
		titleField.onSncEvent(event);
		if (card != null && event.getItem() != card && event.getSource() != this && (event.getKind() == 4 || event.getKind() == 7))
			refreshView(); // a card's links changed
		if (card == null || event.getItem() != card || event.getSource() == this)
			return;
		if (event.getKind() == 3) {
			labelField.setLabelText(card.getLabel());
		} else if (event.getKind() == 9) {
			colorButton.setIcon(new ColorIcon(card.getIcon(), card.getForeground(), 1));
		} else {
			refreshView();
		}
	}

	void onItemEvent(SncEvent event) {
		onRefreshRequested(event);
	}

	public void setContent(SncEvent event) {
		onRefreshRequested(event);
	}

	/** The reference's description; what the user types is written to the reference. */
	static final class LabelField extends TitleLabel implements DocumentListener {
		private final ReportView view;
		private boolean loading;

		LabelField(ReportView view) {
			this.view = view;
			setFont(WorkspaceSettings.getEditFont());
			setForeground(WorkspaceSettings.getTextColor());
			getDocument().addDocumentListener(this);
		}

		/** Shows the text without writing it back. */
		void setLabelText(String text) {
			loading = true;
			setText(text == null ? "" : text);
			loading = false;
		}

		public void insertUpdate(DocumentEvent e) {
			writeBack();
		}

		public void removeUpdate(DocumentEvent e) {
			writeBack();
		}

		public void changedUpdate(DocumentEvent e) {
		}

		private void writeBack() {
			if (loading || view.card == null)
				return;
			view.card.setLabel(getText());
			view.dirty = true;
		}
	}

	/** Edit renames the selected folder (as the Factors view's Edit Folder does); Remove takes the reference out of it. */
	static final class FolderListener implements ActionListener {
		private final ReportView view;
		private final boolean remove;

		FolderListener(ReportView view, boolean remove) {
			this.view = view;
			this.remove = remove;
		}

		public void actionPerformed(ActionEvent e) {
			TreeItem folder = view.selectedFolder();
			if (folder == null || view.card == null)
				return;
			if (remove) {
				// isAncestorOf takes the item out of the folder, as FolderPanel.deleteFolder uses it
				view.card.isAncestorOf(folder);
				view.project.fireEvent(new SncEvent(this, view.getProject(), view.card, 2));
			} else {
				EditTitleDialog dialog = new EditTitleDialog(new Dimension(250, 130), Snc.getFrame(), Snc.getApp(), folder, null, "Edit Folder Name");
				dialog.showDialog(true, true);
				if (dialog.getResult() != EditTitleDialog.RESULT_OK)
					return;
				folder.setName2(dialog.textField.getText());
				view.project.fireEvent(new SncEvent(this, view.getProject(), folder, 1));
			}
			view.refreshView();
			view.updateState();
		}
	}

	/** Shows an item offered by the type search. */
	static final class ViewItemListener implements ActionListener {
		private final ReportView view;
		private final TreeItem item;

		ViewItemListener(ReportView view, TreeItem item) {
			this.view = view;
			this.item = item;
		}

		public void actionPerformed(ActionEvent e) {
			viewItem(view, item);
		}
	}
}
