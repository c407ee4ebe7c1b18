/*
 * Builds a sort panel with a header row (a sort icon, "How" and "Order" combo boxes and a Sort
 * button) above a card table that is flanked by move-up and move-down buttons. At construction the
 * table is filled with a Deck holding the project's entity root entries. Each listener receives
 * the panel itself and reaches its package-private combos, session and settings, while getRootItem
 * gives static access to the item in the table model, which is initially that Deck.
 */
package com.obvelor.editor;

import com.obvelor.product.IconLoader;
import com.obvelor.snc.reference.Deck;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

final class SortPanel2 extends JPanel {
	protected CardTable table;

	Project session;

	ElementState settings;

	JComboBox sortCombo, orderCombo;

	private JButton sortButton;

	private JScrollPane tableScroll;

	public SortPanel2(Project session, ElementState settings) {
		// BorderLayout gaps of 8 pixels separate the header panel in NORTH from the table area in
		// CENTER.
		super(new BorderLayout(8, 8));
		this.session = session;
		this.settings = settings;
		// Create the controls.
		JLabel labelHow = new JLabel("How:");
		JLabel labelOrder = new JLabel("Order:");
		// Items are added in a fixed order, so index 0 is "By Title" and 1 is "By Date"; in the
		// order combo, 0 is ascending and 1 is descending.
		sortCombo = new StyledComboBox();
		sortCombo.addItem("By Title");
		sortCombo.addItem("By Date");
		orderCombo = new StyledComboBox();
		orderCombo.addItem("Ascending");
		orderCombo.addItem("Descending");
		sortButton = new JButton("Sort");
		sortButton.addActionListener(new SortListener(SortPanel2.this));
		// Create the move up and down buttons.
		RolloverIconButton moveUpButton = new RolloverIconButton(
				IconLoader.getIcon("BTN_MOVE_UP_SMALL"), IconLoader
						.getIcon("BTN_MOVE_UP_SMALL_O"), "Move Up");
		moveUpButton
				.addActionListener(new MoveRowUpAction2(SortPanel2.this));
		RolloverIconButton moveDownButton = new RolloverIconButton(
				IconLoader.getIcon("BTN_MOVE_DOWN_SMALL"), IconLoader
						.getIcon("BTN_MOVE_DOWN_SMALL_O"), "Move Down");
		moveDownButton
				.addActionListener(new MoveRowDownAction(SortPanel2.this));
		JPanel panel2 = new JPanel();
		panel2.setLayout(new BoxLayout(panel2, BoxLayout.Y_AXIS));
		panel2.setOpaque(false);
		panel2.add(Box.createVerticalStrut(15));
		panel2.add(moveUpButton);
		panel2.add(moveDownButton);
		// Create the table.
		table = new CardTable(settings, new int[] { 15, 16, 20 });
		table.setFontAndColor(WorkspaceSettings.getEditFont(),
				WorkspaceSettings.getTextColor());
		table.addMouseListener(new RowDoubleClickListener(
				SortPanel2.this));
		tableScroll = new ThinScrollPane(table);
		tableScroll.getViewport().setBackground(table.getBackground());
		// A small preferred size lets the CENTER region decide the scroll pane's size instead of
		// the table's full height.
		tableScroll.setPreferredSize(new Dimension(100, 100));
		// Add the components.
		GridBagConstraints c2 = new GridBagConstraints();
		JPanel panel1 = new JPanel(new GridBagLayout());
		c2.insets = new Insets(8, 18, 0, 12);
		c2.weightx = 0;
		c2.anchor = GridBagConstraints.NORTH;
		c2.gridx = 0;
		c2.gridy = 0;
		// The icon spans three grid rows in column 0, to the left of the label and combo rows.
		c2.gridheight = 3;
		panel1.add(
				new JLabel(IconLoader.getIcon("BTN32_SORT_REFERENCES")),
				c2);
		// The labels sit right-aligned in column 1 against the combos in column 2, which alone
		// take extra width and stretch horizontally.
		c2.insets = new Insets(2, 2, 2, 2);
		c2.gridheight = 1;
		c2.anchor = GridBagConstraints.EAST;
		c2.gridx = 1;
		panel1.add(labelHow, c2);
		c2.gridy = 1;
		panel1.add(labelOrder, c2);
		c2.weightx = 1;
		c2.anchor = GridBagConstraints.WEST;
		c2.fill = GridBagConstraints.HORIZONTAL;
		c2.gridx = 2;
		c2.gridy = 0;
		panel1.add(sortCombo, c2);
		c2.gridy = 1;
		panel1.add(orderCombo, c2);
		// Weight and fill are reset so that the Sort button keeps its own size in column 3,
		// spanning three rows like the icon.
		c2.weightx = 0;
		c2.gridwidth = 1;
		c2.gridheight = 3;
		c2.anchor = GridBagConstraints.NORTH;
		c2.fill = GridBagConstraints.NONE;
		c2.gridx = 3;
		c2.gridy = 0;
		panel1.add(sortButton, c2);
		// Create the final results panel.
		JPanel panelB = new JPanel(new BorderLayout(2, 0));
		panelB.setOpaque(false);
		panelB.add(tableScroll, BorderLayout.CENTER);
		panelB.add(panel2, BorderLayout.EAST);
		// Add the components to the pane.
		add(panel1, BorderLayout.NORTH);
		add(panelB, BorderLayout.CENTER);
		// The Deck gathers the entity root's entries and becomes the model's item, and
		// fireTableDataChanged then makes the table redraw its rows from it.
		Deck deckTable = new Deck(null, null, "results", "results");
		deckTable.getEntries().addAll(session.getEntitiesRoot().getEntries());
		((ItemTableModel2) table.getModel()).setItem(deckTable);
		((ItemTableModel2) table.getModel()).fireTableDataChanged();

	}

	/**
	 * Provides access to the table.
	 * 
	 * @return a card table
	 */
	public final CardTable getTable() {
		return table;
	}

	/**
	 * Returns the item held by the table model of the given panel.
	 */
	static TreeItem getRootItem(SortPanel2 panel) {
		// The cast assumes the table model is still an ItemTableModel2.
		return ((ItemTableModel2) panel.table.getModel()).getItem();
	}
}
