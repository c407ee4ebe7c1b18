package com.obvelor.grid;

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

/**
 * The structure of a deck is constructed in the form of a tree where each
 * object represents a node either corresponding to the root project, a
 * folder, or a card. This class permits folders to be navigated by presenting
 * a combo box and an ItemTable to users, allowing a variety of actions to
 * be associated with that table.
 */
public final class NodeTablePanel extends JPanel
{	
	private JScrollPane scrollPane;	
	protected ItemTable table;
	
	/**
	 * Holds only one listener, which the Enter key in the table fires.
	 */
	ActionListener actionListener = null;
	
	/**
	 * Creates a panel for navigating folders with a single pane visible and no folder selector.
	 */
	public NodeTablePanel( Selection deck, DeckNode item )
	{
		// No folder selector and no rank column.
		this( deck, item, null, false );
	}

	/**
	 * Creates a panel for navigating folders.
	 */
	public NodeTablePanel( Selection deck, DeckNode item, DeckNode selectedItem, boolean showRank )
	{
		super( new BorderLayout( 8, 8 ) );

		// The folder combo appears only when a selected item is given. Choosing a folder in it
		// switches the table to that folder.
		if ( selectedItem != null )
		{
			CardPile folderCombo = new CardPile( selectedItem, item );
			FolderSelectListener listener = new FolderSelectListener( this, folderCombo );
			folderCombo.selectionListener = listener;
			
			JPanel comboPanel = new JPanel();
			comboPanel.setLayout( new BoxLayout( comboPanel, BoxLayout.X_AXIS ) );
			comboPanel.add( new JLabel( "Folder: " ) );
			comboPanel.add( folderCombo );
			
			add( comboPanel, BorderLayout.NORTH );
		}

		int[] columns = null;
		
		// Showing rank appends column code 16 to the two base codes.
		if ( showRank )
			columns = new int[]{ 1, 15, 16 };
		else
			columns = new int[]{ 1, 15 };
		
		table = new ItemTable( deck, columns );
		// Without a header the table shows rows only.
		table.setTableHeader( null );
		table.addKeyListener( new EnterKeyListener( this ) );
		table.applyFont( Theme.getTableFont(), Theme.getTableForeground() );
		((ItemTableModel)table.getModel()).setFolder( item );
		((ItemTableModel)table.getModel()).fireTableDataChanged();
		// Multiple-interval selection lets getSelectedNodes return rows that are not next to each
		// other.
		table.setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );		
		
		scrollPane = new ScrollPane( table );
		scrollPane.setFocusable( false );
		scrollPane.getViewport().setBackground( table.getBackground() );
		// BorderLayout stretches the center, so this only sets the size requested when packed.
		scrollPane.setPreferredSize( new Dimension( 100, 100 ) );
		
		add( scrollPane, BorderLayout.CENTER );
	}
	
	/**
	 * A convenience method for obtaining the 'current' node that shares the relationship
	 * with the items that are being displayed to the user.
	 * 
	 * @return The selected node in this panel.
	 */
	final DeckNode getSelectedNode()
	{
		// This is the folder whose children are listed, not a selected row.
		return ((ItemTableModel)table.getModel()).getFolder();
	}
	
	/**
	 * A reference to the ItemTable displayed within the dialog.
	 * 
	 * @return The ItemTable displayed within the dialog.
	 */
	public final ItemTable getTable()
	{
		return table;
	}
	
	/**
	 * Returns the nodes that were selected within the ItemTable.
	 * 
	 * @return The nodes that were selected within the ItemTable.
	 */
	public final Collection getSelectedNodes()
	{
		// Row indices are used directly as child offsets, which holds only while rows list the
		// folder's children in order. No selection gives an empty list.
		Collection list = new ArrayList();
		int[] selectedRows = table.getSelectedRows();
		
		for ( int i = 0; i < selectedRows.length; i++ )
			list.add( getSelectedNode().getChildAt( selectedRows[i] ) );
		
		return list;
	}
	
	public final void setActionListener( ActionListener listener )
	{
		this.actionListener = listener;
	}
	
	/**
	 * Listeners go to the table rather than the panel, so clicks on rows reach them.
	 */
	@Override
	public final void addMouseListener( MouseListener listener )
	{
		table.addMouseListener( listener );
	}
	
	public final void clearSelection()
	{
		table.clearSelection();
	}
}
