/*
 * Panel that lists the children of a folder item in a header-less CardTable, with an optional
 * folder combo box above it when a start folder is given. Table rows map one-to-one onto the
 * current item's children, which is how getSelectedItems turns selected row indices back into
 * TreeItems. Mouse listeners added to the panel go to the table instead.
 */
package com.obvelor.editor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public final class ItemPicker extends JPanel {

    private JScrollPane scrollPane;
    protected CardTable table;
    /**
     * Set through setActionListener; this class only stores it.
     */
    ActionListener actionListener = null;

    public ItemPicker(ElementState card, TreeItem item) {
        this(card, item, null, false);
    }

    public ItemPicker(ElementState summary, TreeItem rootFolder, TreeItem startFolder,
            boolean extended) {
        super(new BorderLayout(8, 8));

        // The combo gets a RefreshTableListener tied to this picker; the table is still loaded
        // from rootFolder below, not from startFolder.
        if (startFolder != null) {
            ItemComboBox comboBox = new ItemComboBox(startFolder,
                    rootFolder);
            comboBox.setListener(new RefreshTableListener(this, comboBox));
            JPanel panel = new JPanel();
            panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
            panel.add(new JLabel("Folder: "));
            panel.add(comboBox);
            add(panel, BorderLayout.NORTH);
        }
        int[] columns;
        // Extended mode adds column 16 to columns 1 and 15, which are always shown.
        if (extended) {
            columns = new int[]{1, 15, 16};
        } else {
            columns = new int[]{1, 15};
        }

        table = new CardTable(summary, columns);
        table.setTableHeader(null);
        table.addKeyListener(new EnterKeyAdapter2(this));
        table.setFontAndColor(WorkspaceSettings.getEditFont(), WorkspaceSettings.getTextColor());
        ((ItemTableModel2) table.getModel()).setItem(rootFolder);
        ((ItemTableModel2) table.getModel()).fireTableDataChanged();
        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        scrollPane = new ThinScrollPane(table);
        // The scroll pane is not focusable so keyboard focus goes to the table, and its viewport
        // takes the table's background so empty space below the rows matches.
        scrollPane.setFocusable(false);
        scrollPane.getViewport().setBackground(table.getBackground());
        // 100 by 100 is only a preferred size; BorderLayout.CENTER stretches the pane to fill the
        // panel.
        scrollPane.setPreferredSize(new Dimension(100, 100));
        add(scrollPane, BorderLayout.CENTER);
    }

    final TreeItem getCurrentItem() {
        return ((ItemTableModel2) table.getModel()).getItem();
    }

    public final CardTable getTable() {
        return table;
    }

    public final Collection getSelectedItems() {
        Collection items = new ArrayList();
        int[] rows = table.getSelectedRows();
        // JTable returns selected rows in ascending order, so the result follows row order; an
        // empty selection gives an empty collection.
        for (int i = 0; i < rows.length; i++) {
            items.add(getCurrentItem().getChildAt(rows[i]));
        }
        return items;
    }

    public final void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public final void addMouseListener(MouseListener ml) {
        table.addMouseListener(ml);
    }

    public final void clearSelection() {
        table.clearSelection();
    }
}
