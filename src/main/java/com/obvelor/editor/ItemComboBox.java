/*
 * Lists "All", then the parent item's entries, then "Unfiled", in that order. populate fills the
 * list while suppressEvents is true, and refresh empties and refills it. A FilterComboListener
 * handles selections, a NodeCellRenderer bound to this box draws the entries, and fireAction
 * forwards events to the single listener set through setListener.
 */
package com.obvelor.editor;

import com.obvelor.snc.reference.BasicReference;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

public final class ItemComboBox extends StyledComboBox {

	public TreeItem parentItem;
	public TreeItem contextItem;

	/**
	 * Starts as true so events raised during construction are suppressed; populate clears it when
	 * it finishes.
	 */
	boolean suppressEvents = true;
	
	/**
	 * These static entries are shared, so every ItemComboBox adds the very same All and Unfiled
	 * objects.
	 */
	public static final BasicReference allItem = new BasicReference();
	
	private static BasicReference unfiledItem = new BasicReference();
	
	static {
		
		allItem.setName("All");
		
		// Unfiled carries key -2, while All is given a name only.
		unfiledItem.setKey(new IntKey(-2));
		unfiledItem.setName("Unfiled");
	}

	/**
	 * defaultItem starts as All; chosenItem stays null until something assigns it.
	 */
	TreeItem defaultItem = allItem;
	TreeItem chosenItem;

	ActionListener listener;

	public ItemComboBox() {
	
		parentItem = new BasicReference();
		contextItem = new BasicReference();
		
		installListeners();
		populate();
	}

	public ItemComboBox(TreeItem p, TreeItem t) {
	
		parentItem = p;
		contextItem = t;

		installListeners();
		populate();
	}

	public final void setParentItem(TreeItem p){
		parentItem = p;	
	}
	
	public final void setContextItem(TreeItem t){
		contextItem = t;
	}
	
	public final void refresh() {

		// removeAllItems can fire selection events on a JComboBox, so events are suppressed before
		// the box is emptied.
		suppressEvents = true;
		
		removeAllItems();
		populate();

		suppressEvents = false;		
	}
	
	private void installListeners() {

		setOpaque(false);
		
		setRenderer(new NodeCellRenderer(this));
		
		addActionListener(new FilterComboListener(this));
	}
	
	private void populate(){
		
		suppressEvents = true;
		
		addItem(allItem);
		
		// A null parent leaves just All and Unfiled in the box.
		if(parentItem != null){
			// getEntries must return an ArrayList of TreeItems, or the cast and loop fail with a
			// ClassCastException.
			for (TreeItem t : (ArrayList<TreeItem>) parentItem.getEntries())
			{
				addItem(t);
			}
		}

		addItem(unfiledItem);
		suppressEvents = false;
	}

	public final void setListener(ActionListener listener) {

		this.listener = listener;
	}

	public final TreeItem getChosen() {
		
		return chosenItem;
	}

	public final TreeItem getDefault() {
		
		return defaultItem;
	}

	// forwards an event to the registered listener, if any
	static void fireAction(ItemComboBox comboBox, ActionEvent event) {

		if (comboBox.listener != null) {
			comboBox.listener.actionPerformed(event);
		}
	}
}
