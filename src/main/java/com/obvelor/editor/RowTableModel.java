/*
 * Table model backed by a list holding one object per row; every column of a row returns that same
 * object, so a renderer must pick out what each column shows.
 */
package com.obvelor.editor;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/**
 * A read-only table model that keeps one object per row.
 */
public class RowTableModel extends AbstractTableModel {

	/**
	 * Two columns until setColumnCount changes it; the count does not depend on the row objects.
	 */
	private int columnCount = 2;
	private boolean readOnly = false;

	ArrayList rows = new ArrayList();

	public final void setColumnCount(int i) {
		columnCount = i;
	}

	public int getColumnCount() {
		return columnCount;
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	public Object getValueAt(int row, int col) {
		if(rows!=null){
			return rows.get(row);
		}else return null;
	}

	@Override
	public void setValueAt(Object value, int row, int col) {
		if(rows!=null) {
			if(rows.size()>row) rows.add(row+1,value);
			else rows.add(value);
		}
	}

	public int getRowCount() {
		if(rows!=null){
			return rows.size();
		}else return 0;
	}

}
