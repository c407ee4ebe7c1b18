/*
 * A dialog that hosts a workspace for sorting a project's decks, offering Cancel and Apply.
 * Applying copies the table's sorted order back into the project's deck root and notifies the
 * project.
 */
package com.obvelor.editor;

import java.awt.Dimension;
import java.awt.Frame;
import java.util.Iterator;

public final class SorterDialog2 extends BaseDialog
{
	 private Workspace panel;

	
	/**
	 * Constructs the object
	 */
	SorterDialog2(Frame newOwner, Project project, ElementState state)
	{
		super(newOwner, "Cancel", "Apply", null);
		// The title uses the decks root's name followed by the word Sorter.
		setTitle(project.getDecksRoot().getName2() + " Sorter");
		panel = new Workspace(project, state);
		addContent(panel);
		setSize(new Dimension(500, 320));
	}
	
	
	/**
	 * Accepts operation.
	 */
	public final boolean isCloseOnResult()
	{
		// The sorted item comes from the table model, which SortAction replaces on each sort.
		TreeItem sorted = ((ItemTableModel2)panel.getTable().getModel()).getItem();
		TreeItem root = panel.project.getDecksRoot();
		// The root is cleared and then refilled in table order, so every deck ends up listed once,
		// in its new position.
		root.getEntries().clear();
		
		for (Iterator i=sorted.getEntries().iterator(); i.hasNext(); )
		{
			root.addChild((TreeItem)i.next());
		}
		
		// Event kind 2 tells project listeners that the root's children changed, and returning
		// true lets the dialog close.
		panel.project.fireEvent(new SncEvent(this, panel.settings, root, 2));
		return true;
	}

}
