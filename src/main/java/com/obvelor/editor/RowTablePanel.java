/*
 * Wraps an ItemListTable of TextStyle rows in a thin, non-focusable scroll pane, styled from
 * WorkspaceSettings. setItems swaps the rows and refreshes the table, and getSelectedItem reads
 * the selection back from the same RowTableModel.
 */
package com.obvelor.editor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import com.obvelor.ui.util.UiUtil;

public	final	class	RowTablePanel extends JPanel {

    protected	ItemListTable   table;
	  /**
	   * Package-visible and null until setActionListener is called; nothing in this class invokes
	   * it.
	   */
	  ActionListener		actionListener = null;

    private	JScrollPane		scrollPane;

    public			RowTablePanel(ArrayList<TextStyle> rows) {
	super(new BorderLayout(8, 8));

	int[] rowWidthAry = new int[]{1, 2, 3};

	table = new ItemListTable(rowWidthAry, rows);
	// The Enter key adapter is given this panel rather than the table.
	table.addKeyListener(new EnterKeyAdapter(this));

	Font	font = WorkspaceSettings.getEditFont();

	table.setFont(font);
	table.setForeground(WorkspaceSettings.getTextColor());
	// Row height is the font height plus 2, but never below UiUtil.defaultGap; a 15-pixel font
	// gives 17 unless defaultGap is larger.
	table.setRowHeight(Math.max(UiUtil.defaultGap, table.getFontMetrics(font).getHeight() + 2));	

	scrollPane = new ThinScrollPane(table);
	scrollPane.setFocusable(false);
	// The viewport takes the table's background, so empty space below the rows matches it.
	scrollPane.getViewport().setBackground(table.getBackground());
	scrollPane.setPreferredSize(new Dimension(100, 100));

	add(scrollPane, BorderLayout.CENTER);
    }
    /**
     * Stores the caller's list itself, without copying, and fires a full data change so the view
     * redraws.
     */
    public	void	setItems(ArrayList<TextStyle> rows) {
	((RowTableModel)table.getModel()).rows = rows;
	((RowTableModel)table.getModel()).fireTableDataChanged();
    }
    /**
     * Returns null when no row is selected or the index lies beyond the table's rows.
     */
    public		TextStyle  getSelectedItem() {
	int  r = table.getSelectedRow();

	return r == -1 || r >= table.getRowCount() ? 
		null : (TextStyle)((RowTableModel)table.getModel()).getValueAt(r, r);
    }

    public		void	setActionListener(ActionListener listener) {
	actionListener = listener;
    }
    /**
     * Listeners go to the table rather than this panel, so they receive clicks on rows.
     */
    public		void	addMouseListener(MouseListener listener) {
	table.addMouseListener(listener);
    } 
}
