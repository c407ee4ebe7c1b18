package com.obvelor.grid;

import java.awt.event.ActionListener;
import java.util.Iterator;

import com.obvelor.snc.model.ColorFolder;

/**
 * A combo box that lists an "All" item followed by the children of a root DeckNode.
 */
public final class NodeComboBox extends ComboBox
{
	private DeckNode rootNode;
	/**
	 * True while items are being added, so the action events from addItem are not taken as user
	 * choices.
	 */
	boolean suppressEvents = true;
	
	// Placeholder item that stands for all of the children
	public static final ColorFolder ALL_ITEM;
	
	static
	{
		// One shared instance, used as the first item of every combo.
		ALL_ITEM = new ColorFolder();
		ALL_ITEM.setName( "All" );
	}
	
	/**
	 * Starts as ALL_ITEM, matching the first item added.
	 */
	DeckNode selectedNode = ALL_ITEM;
	
	ActionListener actionListener;
	
	public NodeComboBox()
	{
		rootNode = new ColorFolder();
		initialize();
		populateItems();
	}
	
	public NodeComboBox( DeckNode root )
	{
		rootNode = root;
		initialize();
		populateItems();
	}
	
	/**
	 * Sets up the renderer and the selection listener.
	 */
	private void initialize()
	{
		this.setOpaque( false );
		setRenderer( new NodeCellRenderer( this ) );
		addActionListener( new ComboSelectListener( this ) );
	}
	
	/**
	 * Adds the "All" item and the children of the root node.
	 */
	private void populateItems()
	{
		suppressEvents = true;
		addItem( ALL_ITEM );
		
		// A null root gives a list that holds only All.
		if ( rootNode != null )
		{
			Iterator folders = rootNode.getChildren().iterator();

			while( folders.hasNext() )
				addItem( folders.next() );
		}
		
		suppressEvents = false;
	}
}
