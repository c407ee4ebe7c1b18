/*
 * Adapts a TreeItem hierarchy under root to Swing's TreeModel, answering child queries from each
 * item and notifying registered listeners of changes. Every fire method builds the event path with
 * getPathToRoot, which climbs parent links up to root. The inserted, removed and structure-changed
 * fire methods walk a snapshot of the listeners from last to first and create the event only once
 * a listener exists, while fireNodesChanged and fireNodeStructureChanged walk the live vector
 * forward with an event built up front.
 */
package com.obvelor.editor;

import java.util.Vector;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class NodeTreeModel implements TreeModel
{
	TreeItem root;
	private Vector listeners = new Vector();

	public boolean isLeaf(Object node)
	{
		TreeItem item = (TreeItem)node;
		return item.isExpanded();
	}

	public void removeTreeModelListener(TreeModelListener l)
	{
		listeners.removeElement(l);
	}

	public final void fireNodesInserted(TreeItem node, int[] childIndices)
	{
		// No event is sent for an empty index list; the child objects are looked up from the node,
		// so the indices must already be valid in it.
		if (listeners == null || node == null ||
			childIndices == null || childIndices.length <= 0)
		{
			return;
		}
		
		Object[] children = new Object[childIndices.length];
		for (int i = 0; i < childIndices.length; i++)
		{
			children[i] = node.getChildAt(childIndices[i]);
		}
		
		TreeItem[] path = this.getPathToRoot(node);
		Object[] listenerArray = listeners.toArray();
		TreeModelEvent e = null;
		// Listeners added or removed during dispatch do not change this loop, since it iterates
		// over the copied array.
		for (int i = listenerArray.length - 1; i >= 0; i--)
		{
			if (e == null)
			{
				e = new TreeModelEvent(this, path, childIndices, children);
			}
			((TreeModelListener)listenerArray[i]).treeNodesInserted(e);
		}
	}
	
	public final void fireNodesRemoved(TreeItem parent, int[] childIndices, Object[] children)
	{
		if (parent == null || childIndices == null)
		{
			return;
		}
		
		TreeItem[] path = this.getPathToRoot(parent);
		Object[] listenerArray = listeners.toArray();
		TreeModelEvent e = null;
		for (int i = listenerArray.length - 1; i >= 0; i--)
		{
			if (e == null)
			{
				e = new TreeModelEvent(this, path, childIndices, children);
			}
			((TreeModelListener)listenerArray[i]).treeNodesRemoved(e);
		}
	}
	
	public final TreeItem[] getPathToRoot(TreeItem p_aNode)
	{
		return buildPath(p_aNode, 0);
	}
	
	/**
	 * Counts depth while climbing parents, allocates the array once root is reached, then fills it
	 * while unwinding; for root > A > B the calls reach depth 3, and B, A and root land at indices
	 * 2, 1 and 0.
	 */
	private TreeItem[] buildPath(TreeItem p_aNode, int p_unDepth)
	{
		TreeItem[] aPath;

		if (p_aNode == null)
		{
			// A null start node gives null; a chain that ends in a null parent without meeting
			// root yields an array headed by the topmost ancestor.
			if (p_unDepth == 0)
			{
				aPath = null;
			}
			else
			{
				aPath = new TreeItem[p_unDepth];
			}
		}
		else
		{
			++p_unDepth;
			if (p_aNode == root)
			{
				aPath = new TreeItem[p_unDepth];
			}
			else
			{
				aPath = buildPath(p_aNode.getParent(), p_unDepth);
			}
			aPath[aPath.length - p_unDepth] = p_aNode;
		}
		return aPath;
	}

	public void valueForPathChanged(TreePath path, Object newValue)
	{
	
	}


	public Object getRoot()
	{
		return root;
	}


	public Object getChild(Object parent, int index)
	{
		TreeItem item = (TreeItem)parent;
		return item.getChildAt(index);
	}


	public int getChildCount(Object parent)
	{
		TreeItem item = (TreeItem)parent;
		return item.getCount();
	}

	public int getIndexOfChild(Object parent, Object child)
	{
		TreeItem item = (TreeItem)parent;
		return item.indexOfChild((TreeItem)child);
	}


	public void addTreeModelListener(TreeModelListener l)
	{
		listeners.addElement(l);
	}

	public final void fireStructureChanged(final TreeItem node)
	{
		if (node == null)
		{
			return;
		}

		TreeItem[] ppath = this.getPathToRoot(node);
		Object[] listenerArray = listeners.toArray();
		TreeModelEvent e = null;
		for (int i = listenerArray.length - 1; i >= 0; i--)
		{
			if (e == null)
			{
				// Null indices and children mark a change to the whole subtree under this path.
				e = new TreeModelEvent(this, ppath, null, null);
			}
			((TreeModelListener)listenerArray[i]).treeStructureChanged(e);
		}
	}
	
	protected final void fireNodesChanged(final TreeItem node)
	{
		final int sz = this.listeners.size();
		final TreeModelEvent e = new TreeModelEvent(this, this.getPathToRoot(node));
		for (int i = 0; i < sz; i ++)
		{
			((TreeModelListener)this.listeners.elementAt(i)).treeNodesChanged(e);
		}
	}

	protected final void fireNodeStructureChanged(final TreeItem node)
	{
		final int sz = this.listeners.size();
		// This path holds the chain from the root to the node.
		final TreeModelEvent e = new TreeModelEvent(this, this.getPathToRoot(node));
		for (int i = 0; i < sz; i ++)
		{
			((TreeModelListener)this.listeners.elementAt(i)).treeStructureChanged(e);
		}
	}
	
}
