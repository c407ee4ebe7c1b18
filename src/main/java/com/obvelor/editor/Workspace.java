/*
 * Lays out a sort control row (icon, How and Order combos, Sort button) above a card table with
 * Move Up and Move Down buttons on its right. The constructor loads the table's model with a new
 * deck holding the entries of the project's decks root. SortAction, both move actions and
 * TableRowClickAdapter each get this panel, and reach the table through getTable and its item
 * through getCurrentParent.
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

final class Workspace extends JPanel {
    private JButton sortButton;
    private JScrollPane tableScroll;
    Project project;
    ElementState settings;
    /**
     * Its model must be an ItemTableModel2: the constructor and getCurrentParent both cast to it.
     */
    protected CardTable table;
    JComboBox byCombo;
    JComboBox orderCombo;

    public Workspace(Project project, ElementState state) {
        super(new BorderLayout(8, 8));
        this.project = project;
        this.settings = state;
        JLabel howLabel = new JLabel("How:");
        JLabel orderLabel = new JLabel("Order:");
        this.byCombo = new StyledComboBox();
        this.byCombo.addItem("By Type");
        this.byCombo.addItem("By Title");
        this.byCombo.addItem("By Date");
        this.orderCombo = new StyledComboBox();
        this.orderCombo.addItem("Ascending");
        this.orderCombo.addItem("Descending");
        this.sortButton = new JButton("Sort");
        this.sortButton.addActionListener(new SortAction(this));
        RolloverIconButton upButton;
        RolloverIconButton downButton;
        (upButton = new RolloverIconButton(IconLoader.getIcon("BTN_MOVE_UP_SMALL"), IconLoader.getIcon("BTN_MOVE_UP_SMALL_O"), "Move Up"))
                .addActionListener(new MoveItemUpAction(this));
        (downButton = new RolloverIconButton(IconLoader.getIcon("BTN_MOVE_DOWN_SMALL"), IconLoader.getIcon("BTN_MOVE_DOWN_SMALL_O"), "Move Down"))
                .addActionListener(new MoveItemDownAction(this));
        JPanel moveButtons;
        (moveButtons = new JPanel()).setLayout(new BoxLayout(moveButtons, 1));
        moveButtons.setOpaque(false);
        moveButtons.add(Box.createVerticalStrut(15));
        moveButtons.add(upButton);
        moveButtons.add(downButton);
        Workspace self = this;
        int[] columns = new int[]{12, 24, 16, 20};
        this.table = new CardTable(state, columns);
        this.table.setFontAndColor(WorkspaceSettings.getEditFont(), WorkspaceSettings.getTextColor());
        this.table.addMouseListener(new TableRowClickAdapter(this));
        this.tableScroll = new ThinScrollPane(this.table);
        // The viewport takes the table's background so the empty area below the last row matches
        // the rows.
        this.tableScroll.getViewport().setBackground(this.table.getBackground());
        this.tableScroll.setPreferredSize(new Dimension(100, 100));
        GridBagConstraints constraints = new GridBagConstraints();
        JPanel controls = new JPanel(new GridBagLayout());
        constraints.insets = new Insets(8, 18, 0, 12);
        constraints.weightx = 0.0D;
        // Anchor 11 is NORTH: the icon spans grid rows 0 to 2 in column 0 and sits at their top.
        constraints.anchor = 11;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridheight = 3;
        controls.add(new JLabel(IconLoader.getIcon("BTN32_SORT_REFERENCES")), constraints);
        constraints.insets = new Insets(2, 2, 2, 2);
        constraints.gridheight = 1;
        // Anchor 13 is EAST, right-aligning the How and Order labels in column 1, rows 0 and 1.
        constraints.anchor = 13;
        constraints.gridx = 1;
        controls.add(howLabel, constraints);
        constraints.gridy = 1;
        controls.add(orderLabel, constraints);
        constraints.weightx = 1.0D;
        // Anchor 17 is WEST and fill 2 is HORIZONTAL; with weightx 1 the combo column takes all
        // spare width.
        constraints.anchor = 17;
        constraints.fill = 2;
        constraints.gridx = 2;
        constraints.gridy = 0;
        controls.add(this.byCombo, constraints);
        constraints.gridy = 1;
        controls.add(this.orderCombo, constraints);
        // The shared constraints still carry weight 1 and horizontal fill, so both are reset
        // before the Sort button, which spans three rows of column 3, anchored NORTH.
        constraints.weightx = 0.0D;
        constraints.gridwidth = 1;
        constraints.gridheight = 3;
        constraints.anchor = 11;
        constraints.fill = 0;
        constraints.gridx = 3;
        constraints.gridy = 0;
        controls.add(this.sortButton, constraints);
        JPanel tablePanel;
        (tablePanel = new JPanel(new BorderLayout(2, 0))).setOpaque(false);
        tablePanel.add(this.tableScroll, BorderLayout.CENTER);
        tablePanel.add(moveButtons, BorderLayout.EAST);
        this.add(controls, BorderLayout.NORTH);
        this.add(tablePanel, BorderLayout.CENTER);
        // The new deck has no project or id; its entry list is filled with the entries of the
        // project's decks root.
        Deck results;
        (results = new Deck(null, null, "results", "results")).getEntries().addAll(project.getDecksRoot().getEntries());

        // setItem gives the model its deck, then fireTableDataChanged makes the table reread every
        // row.
        CardTable resultsTable = this.table;
        ((ItemTableModel2) resultsTable.getModel()).setItem(results);
        resultsTable = this.table;
        ((ItemTableModel2) resultsTable.getModel()).fireTableDataChanged();
    }

    public final CardTable getTable() {
        return this.table;
    }

    /**
     * Returns the item the table model holds, which is the constructor's results deck until a
     * later setItem replaces it.
     */
    static TreeItem getCurrentParent(Workspace panel) {
        return ((ItemTableModel2) panel.table.getModel()).getItem();
    }
}
