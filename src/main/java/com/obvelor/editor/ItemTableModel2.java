/*
 * Abstract table model that stores one item for display and the ElementState it was built with;
 * subclasses supply getRowCount2.
 */
package com.obvelor.editor;

import javax.swing.table.AbstractTableModel;

public abstract class ItemTableModel2 extends AbstractTableModel
{
	private TreeItem item;
	private ElementState backend;

	public ItemTableModel2(ElementState backend)
	{
		this.backend = backend;
	}

	/**
	 * Only stores the item; no table change event is fired here.
	 */
	public void setItem(TreeItem item)
	{
		this.item = item;
	}

	public final TreeItem getItem()
	{
		return this.item;
	}

	protected final ElementState getBackend()
	{
		return this.backend;
	}

	public abstract int getRowCount2();
}
