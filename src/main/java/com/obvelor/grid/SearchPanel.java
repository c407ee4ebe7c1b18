/*
 * Runs keyword searches over a Project and shows the hits above a tree view of one selection. At
 * first only the tree fills the center. Enter in the field calls runSearch, which fills a fresh
 * deck from searchAll, marks search visible on the shared Theme and fires code 12. handleEvent
 * then moves the tree into the bottom of the split pane under the results table, and hiding search
 * reverses the move. Other events go on to the tree view and the results table.
 */
package com.obvelor.grid;

import com.obvelor.editor.Project;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;

import com.obvelor.product.Resources;
import com.obvelor.snc.util.KeyModifiers;
import com.obvelor.snc.util.Labels;

/**
 * The panel containing controls and data for the keyword search operation
 */
public final class SearchPanel extends JPanel implements ProjectListener, ModelListener
{
	/**
	 * The listeners built below read this field to change search visibility, fire events and close
	 * through the manager.
	 */
	final Theme project;
	final Project document;
	final Selection element;
	private JTextField searchField;
	private TreeView resultsModel;
	ItemTable resultsTable;
	private SplitPane splitPane;
	private JScrollPane resultsScroll;
	private JPanel resultsPanel;
	private JCheckBox closeBox;
	/**
	 * Holds the search-visible flag last acted on. A code 12 event changes the layout only when
	 * the Theme's flag differs from it and the panel is top level, so a repeated event with the
	 * same flag does nothing.
	 */
	private boolean lastState = false;
	/**
	 * Its viewport holds one of three things at a time: the results table, noResultsLabel, or
	 * emptyLabel, which SearchDocumentListener puts there when the field is emptied.
	 */
	JScrollPane tableScroll;
	private JLabel noResultsLabel = new JLabel(" no results found");
	JLabel emptyLabel = new JLabel(" ");
	/**
	 * Gates both the search row and the code 12 layout swap; it stays false when the script or the
	 * item is null.
	 */
	private boolean topLevel = false;

	/**
	 * The standard constructor.
	 * 
	 * @param project the project providing the display settings
	 * @param script the script to query, may be <code>null</code>
	 * @param item the selection to query, may be <code>null</code>
	 */
	public SearchPanel(Theme project, Project script, Selection item)
	{
		super(new BorderLayout(0, 8));

		this.project = project;
		this.document = script;
		this.element = item;

		// The search row is only shown for the script's first selection
		if (script != null && item != null)
		{
			// An identity check: a Selection that is equal but is a different object does not
			// count as the first selection state.
			this.topLevel = item == this.document.getSelectionStates()[0];
		}
		
		this.setBorder(BorderFactory.createEmptyBorder(KeyModifiers.panelInsets.top, KeyModifiers.panelInsets.left, KeyModifiers.panelInsets.bottom, KeyModifiers.panelInsets.right));

		// Split pane holding the results table above the tree
		this.splitPane = new SplitPane(JSplitPane.VERTICAL_SPLIT);
		this.splitPane.setBackground(Theme.getBackgroundColor());
		this.splitPane.setDividerLocation(0.4);
		Component comp = this.splitPane.getComponent(0);
		// A double-click on this child of the split pane hides search and fires code 12 through
		// ResultDoubleClickListener.
		comp.addMouseListener(new ResultDoubleClickListener(this));

		SearchPanel searchPanel = this;
		searchPanel.resultsModel = new TreeView(item);
		searchPanel.resultsModel.setModel(searchPanel.document);
		searchPanel.resultsScroll = new ScrollPane(searchPanel.resultsModel);
		searchPanel.resultsScroll.setPreferredSize(new Dimension(100, 100));

		// Table showing results in list-flat format
		SearchPanel searchPanel2 = searchPanel;
		JPanel panel = new JPanel(new BorderLayout(4, 4));

		searchPanel2.resultsTable = new ItemTable(searchPanel2.element, new int[] {15, 16});
		searchPanel2.resultsTable.addMouseListener(new ResultPressListener(searchPanel2));

		searchPanel2.tableScroll = new ScrollPane(searchPanel2.resultsTable);
		searchPanel2.tableScroll.getViewport().setBackground(searchPanel2.resultsTable.getBackground());
		searchPanel2.tableScroll.setPreferredSize(new Dimension(100, 100));

		// Close box
		JCheckBox resultsCloseButton = new JCheckBox(Resources.getIcon("BTN_CLOSE_MINI"));
		resultsCloseButton.setMargin(new Insets(0, 3, 0, 0));
		resultsCloseButton.setToolTipText("Close Search Results");
		resultsCloseButton.setFocusPainted(false);
		resultsCloseButton.addActionListener(new CloseSearchListener(searchPanel2));

		searchPanel2.tableScroll.getViewport().setBackground(searchPanel2.resultsTable.getBackground());
		// The mini close box in the table's corner hides search by setting the flag to false and
		// firing code 12.
		searchPanel2.tableScroll.setCorner(JScrollPane.UPPER_RIGHT_CORNER, resultsCloseButton);

		panel.add(searchPanel2.tableScroll, BorderLayout.CENTER);
		this.resultsPanel = panel;
		this.splitPane.setTopComponent(this.resultsPanel);

		searchPanel = this;
		searchPanel.searchField = new JTextField(10);
		searchPanel.searchField.getInputMap().clear();
		// Pressing Enter fires the action event, which runs the search; the document listener acts
		// only when the text length falls to 0.
		searchPanel.searchField.addActionListener(new SearchFieldListener(searchPanel));
		searchPanel.searchField.getDocument().addDocumentListener(new SearchDocumentListener(searchPanel));

		searchPanel2 = searchPanel;
		searchPanel2.closeBox = new JCheckBox(Resources.getIcon("BTN_CLOSE"));
		searchPanel2.closeBox.setOpaque(false);
		searchPanel2.closeBox.setPressedIcon(Resources.getIcon("BTN_CLOSE_DOWN"));
		searchPanel2.closeBox.setMargin(new Insets(0, 4, 0, 0));
		searchPanel2.closeBox.setToolTipText("Close " + Labels.get("PROJECT_EXPLORER"));
		searchPanel2.closeBox.setFocusPainted(false);
		searchPanel2.closeBox.addActionListener(new CloseActionListener(searchPanel2));

		JPanel row = new JPanel();
		row.setOpaque(false);
		
		GridBagConstraints gbc;
		// One constraints object is reused for every cell, so settings carry over: the close box
		// in column 5 keeps the north anchor, no fill and zero weight set for column 4. Column 3
		// stays empty.
		Insets insets = (gbc = new GridBagConstraints()).insets;
		row.setLayout(new GridBagLayout());
		gbc.anchor = GridBagConstraints.CENTER;
		row.add(new JLabel(Resources.getIcon("BTN_MAGNIFIER")), gbc);

		gbc.gridx = 1;
		row.add(Box.createHorizontalStrut(5), gbc);

		gbc.gridx = 2;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		row.add(searchPanel2.searchField, gbc);

		gbc.gridx = 4;
		gbc.fill = GridBagConstraints.NONE;
		gbc.weightx = 0;
		gbc.anchor = GridBagConstraints.NORTH;
		row.add(Box.createHorizontalStrut(2), gbc);

		gbc.gridx = 5;
		row.add(searchPanel2.closeBox, gbc);

		if (searchPanel2.topLevel)
		{
			searchPanel2.add(row, BorderLayout.NORTH);
		}
		searchPanel2.add(searchPanel2.resultsScroll, BorderLayout.CENTER);

		this.setCloseVisible(this.project.getLayoutMode());

		Theme.getLabelFont();
		Font font = Theme.getListFont();
		Color color = Theme.getListColor();

		this.resultsTable.applyFont(font, color);
		this.resultsModel.applyStyle(font, color);
	}

	/**
	 * Sets the visibility of the close box based on the the top-level UI
	 * container's current state.
	 * 
	 * @param code the top-level container's state
	 */
	private void setCloseVisible(int code)
	{
		this.closeBox.setVisible(code == 1);
	}

	/**
	 * @see com.obvelor.grid.ModelListener#handleEvent(com.obvelor.grid.ActionCommand)
	 */
	public final void handleEvent(ActionCommand e)
	{
		// Each handled code returns at once, so the font refresh for code 6 runs only when the
		// code is none of 7, 9, 11 or 12.
		if (e.getCode() == 7)
		{
			this.setCloseVisible(e.getTheme().getLayoutMode());
			return;
		}
		else if (e.getCode() == 9)
		{
			this.splitPane.setBackground(Theme.getBackgroundColor());
			return;
		}
		else if (e.getCode() == 11)
		{
			this.resultsModel.repaint();
			return;
		}
		else if (e.getCode() == 12)
		{
			boolean active = e.getTheme().isSearchVisible();

			SearchPanel o = this;
			// Example: with lastState false, a code 12 event while search is visible swaps the
			// layout and sets lastState to true; a second such event changes nothing.
			if (active != o.lastState && o.topLevel)
			{
				o.lastState = active;

				if (active)
				{
					o.remove(o.resultsScroll);
					o.splitPane.add(o.resultsScroll);
					o.add(o.splitPane, BorderLayout.CENTER);
				}
				else
				{
					o.splitPane.remove(o.resultsScroll);
					o.splitPane.invalidate();
					o.remove(o.splitPane);
					o.add(o.resultsScroll, BorderLayout.CENTER);
				}

				o.revalidate();
				o.getParent().repaint();

				// Select the search text
				if (active && o.isVisible())
				{
					// Placing the caret at the end and then moving it to 0 selects the whole
					// search text, so typing replaces it.
					o.searchField.setCaretPosition(o.searchField.getText().length());
					o.searchField.moveCaretPosition(0);
				}
			}
			return;
		}

		if (e.getCode() == 6)
		{
			Theme.getLabelFont();
			Font font = Theme.getListFont();
			Color color = Theme.getListColor();

			this.resultsTable.applyFont(font, color);
			this.resultsModel.applyStyle(font, color);
		}
	}

	/**
	 * @see com.obvelor.grid.ProjectListener#onProjectEvent(com.obvelor.grid.ProjectEvent)
	 */
	public final void onProjectEvent(ProjectEvent e)
	{
		if (this.isShowing() && this.isVisible())
		{
			this.resultsModel.onProjectEvent(e);
		}
	}

	/**
	 * @see com.obvelor.grid.ModelListener#onEditEvent(com.obvelor.grid.ChangeEvent)
	 */
	public final void onEditEvent(ChangeEvent e)
	{
		SearchPanel o = this;
		// Edits are forwarded only for this panel's own selection, compared by identity.
		if (e.getSelection() == o.element)
		{
			o.resultsModel.onEditEvent(e);
		}
		// If the event is an item state change made by anyone other than this
		// panel, it is necessary to clear the selection because that event may
		// have deleted the selected node
		if (e.getKind() == 0 && e.getSource() != this)
		{
			this.resultsTable.getSelectionModel().clearSelection();
		}
	}

	/**
	 * @see com.obvelor.grid.ModelListener#onNodeEvent(com.obvelor.grid.NodeEvent)
	 */
	public final void onNodeEvent(NodeEvent e)
	{
		this.resultsModel.onNodeEvent(e);

		if (e.getKind() == 1)
		{
			ItemTable table = this.resultsTable;
			DeckTableModel model = (DeckTableModel) table.getModel();
			DeckNode deckNode = model.getDeck();
			if (deckNode == null) return;
			// Example: if the event's node is the deck's third child, index is 2 and only row 2 is
			// redrawn; a node not in the deck gives -1 and nothing happens.
			int index = deckNode.indexOfChild(e.getNode());
			if (index >= 0)
			{
				model.fireTableRowsUpdated(index, index);
			}
		}
	}

	/**
	 * Runs a search for the current search string.
	 */
	protected final void runSearch()
	{
		// Script may not be selected
		if (this.document == null)
		{
			return;
		}

		// Each search builds a new deck, so earlier results are dropped rather than merged.
		DeckNode deckNode = new com.obvelor.snc.model.GroupNode(null, null, "results", "results");
		this.tableScroll.getViewport().removeAll();
		this.tableScroll.getViewport().add(this.resultsTable);
		DeckTableModel deckTableModel = (DeckTableModel) this.resultsTable.getModel();
		deckTableModel.setDeck(deckNode);
		// The table is first shown with the empty deck, so stale rows disappear before the layout
		// change below.
		deckTableModel.fireTableDataChanged();

		Theme project = this.project;
		// The flag is set before firing because the code 12 handler reads it to decide whether to
		// show the split pane.
		project.setSearchVisible(true);
		project.fireActionCommand(new ActionCommand(this, project, 12));

		// Append results
		deckNode.getChildren().addAll(this.document.searchAll(this.searchField.getText()));

		// Show the results, or a notice if there are none
		if (deckNode.getCount() > 0)
		{
			this.tableScroll.getViewport().removeAll();
			this.tableScroll.getViewport().add(this.resultsTable);
			deckTableModel.setDeck(deckNode);
			deckTableModel.fireTableDataChanged();
		}
		else
		{
			this.tableScroll.getViewport().removeAll();
			// With no hits, the label replaces the table and the empty deck stays set on the
			// model.
			this.tableScroll.getViewport().add(this.noResultsLabel);
		}
	}
}
