/*
 * Panel of sort controls built from three combo boxes, for what to sort, by which key and in which
 * order, with a Sort button and a table of results below. The combos, the table and host are
 * package-visible because SortActionListener reads them directly when the button is pressed. That
 * listener also takes its item filter from the shared sortColumns. The table is wired to a
 * double-click listener that gets the panel itself.
 */
package com.obvelor.editor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import com.obvelor.product.IconLoader;
import com.obvelor.ui.util.CardType;
import com.obvelor.ui.util.FilterSettings;

final class SortPanel3 extends JPanel {

    protected CardTable table;
    JComboBox whatCombo;
    JComboBox howCombo;
    JComboBox orderCombo;
    private JButton sortButton;
    private JScrollPane scrollPane;
    Project host;
    private ElementState parent;
    /**
     * Built once for the whole class: the default filter with the trash, templates, research and
     * notes types removed. Every panel and every sort shares this one instance, so a change to it
     * affects all of them.
     */
    static final FilterSettings sortColumns;

    static {
        sortColumns = FilterSettings.defaults();
        sortColumns.removeEntry(CardType.TRASH);
        sortColumns.removeEntry(CardType.TEMPLATES);
        sortColumns.removeEntry(CardType.RESEARCH);
        sortColumns.removeEntry(CardType.NOTES);
    }

    public SortPanel3(Project project, ElementState parentState) {
        super(new BorderLayout(8, 8));

        this.host = project;
        this.parent = parentState;
        JLabel whatLabel = new JLabel("Sort What:");
        JLabel howLabel = new JLabel("How:");
        JLabel orderLabel = new JLabel("Order:");
        this.whatCombo = new StyledComboBox();
        // SortActionListener compares these combo strings by reference with its own literals
        // ("Cards", "By Title", "Ascending"), so a changed label here breaks that match.
        this.whatCombo.addItem("Cards");
        this.whatCombo.addItem("Decks");
        this.howCombo = new StyledComboBox();
        this.howCombo.addItem("By Date");
        this.howCombo.addItem("By Title");
        this.orderCombo = new StyledComboBox();
        this.orderCombo.addItem("Descending");
        this.orderCombo.addItem("Ascending");
        this.sortButton = new JButton("Sort");
        this.sortButton.addActionListener(new SortActionListener(this));
        this.table = new CardTable(this.parent, new int[]{15, 16, 20});
        this.table.setFontAndColor(WorkspaceSettings.getEditFont(), WorkspaceSettings.getTextColor());
        this.table.addMouseListener(new TableDoubleClickListener(this));
        JScrollPane tablePane = this.scrollPane = new ThinScrollPane(this.table);
        // The viewport takes the table's background, so the empty area below the last row blends
        // with the rows.
        this.scrollPane.getViewport().setBackground(this.table.getBackground());
        tablePane.setPreferredSize(new Dimension(100, 100));
        GridBagConstraints tempC = new GridBagConstraints();
        JPanel upperPanel = new JPanel(new GridBagLayout());
        tempC.insets = new Insets(8, 18, 0, 12);
        tempC.weightx = 0.0;
        tempC.anchor = GridBagConstraints.NORTH;
        // Grid layout: the icon sits in column 0 spanning three rows, the labels in column 1
        // aligned right, and the combos in column 2. The combos alone get weightx 1 and horizontal
        // fill, so they take any extra width. The button sits in column 3 spanning three rows.
        tempC.gridx = 0;
        tempC.gridy = 0;
        tempC.gridheight = 3;

        JLabel titleIcon = new JLabel(IconLoader.getIcon("BTN32_SORT"));
        upperPanel.add(titleIcon, tempC);

        // The same constraints object is reused for each cell, so every field that differs from
        // the previous cell is reset before each add.
        tempC.insets = new Insets(2, 2, 2, 2);
        tempC.gridheight = 1;
        tempC.anchor = GridBagConstraints.EAST;
        tempC.gridx = 1;
        upperPanel.add(whatLabel, tempC);

        tempC.gridy = 1;
        upperPanel.add(howLabel, tempC);

        tempC.gridy = 2;
        upperPanel.add(orderLabel, tempC);

        tempC.weightx = 1.0;
        tempC.anchor = GridBagConstraints.WEST;
        tempC.fill = GridBagConstraints.HORIZONTAL;
        tempC.gridx = 2;
        tempC.gridy = 0;
        upperPanel.add(this.whatCombo, tempC);

        tempC.gridy = 1;
        upperPanel.add(this.howCombo, tempC);

        tempC.gridy = 2;
        upperPanel.add(this.orderCombo, tempC);

        tempC.weightx = 0.0;
        tempC.gridwidth = 1;
        tempC.gridheight = 3;
        tempC.anchor = GridBagConstraints.NORTH;
        tempC.fill = GridBagConstraints.NONE;
        tempC.gridx = 3;
        tempC.gridy = 0;
        upperPanel.add(this.sortButton, tempC);
        this.add(upperPanel, "North");
        this.add(tablePane, "Center");
    }

    public final Project getHost() {
        return this.host;
    }

    public final ElementState getParentState() {
        return this.parent;
    }
}
