/*
 * Card table holding one selected item, which NodeCellRenderer2 uses to grey out rows not
 * descended from it.
 */
package com.obvelor.editor;

public final class SelectedNodeTable extends CardTable
{
	private TreeItem selectedNode = null;
	
	public SelectedNodeTable(ElementState estate, int[] columnTypes)
	{
		super(estate, columnTypes);
	}

	protected final void setSelectedNode(TreeItem node)
    {
    	this.selectedNode = node;
    }
    
	protected final TreeItem getSelectedNode()
    {
		return this.selectedNode;
    }
}
