package com.obvelor.grid;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.event.KeyEvent;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

/**The 'spreadsheet' style card outline that can be shared between document and card panels. */
@SuppressWarnings("serial")
public final class CardGrid				extends ItemTable
								implements DragGestureListener, DragSourceListener
{

	//	--------------------------------------------------------------------------------------------------------------
	//	--------------------	----------
	//	CONSTRUCTORS
	//	--------------------	----------
	//	--------------------------------------------------------------------------------------------------------------
	
	/**Constructs a new columnar table. */
	public CardGrid(DeckEditorPanel owner, Selection selection, int[] pattern)
	{
		super(selection, pattern, false, true);
		
		// back pointer
		this.owner = owner;
		
		// add draggability
		dragSource = new DragSource();
		// The grid is its own gesture and drag source listener. Both copy and move gestures are
		// recognised.
		dragSource.createDefaultDragGestureRecognizer(this, 
			DnDConstants.ACTION_COPY_OR_MOVE, this);
		
		// set simple appearance
		setTableHeader(null);
		
		// set opaque so can paint background
		setOpaque(false);

		// set grid transparent
		renderer.setDrawGrid(false);
		// Single selection matches the drag code, which carries only the selected row.
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		// consume up/down and tab keys
		InputMap inputMap = getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		ActionMap am = getActionMap();
		// The action map has no entry under this name. Up, down and tab therefore find no action
		// in this map, and the table's default handling for them at this level is replaced.
		am.put("ConsumeAction", null);
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), "ConsumeAction");
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), "ConsumeAction");
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), "ConsumeAction");

		// open cards on double-click
		addMouseListener(new CardGridMouseListener(this, owner));
	}

	//	--------------------------------------------------------------------------------------------------------------
	//	--------------------	----------
	//	IMPLEMENTATION: DragSourceListener
	//	--------------------	----------
	//	--------------------------------------------------------------------------------------------------------------

	/**No implementation. */
	public final void dragDropEnd(DragSourceDropEvent dsde)
	{
		
	}
	
	/**No implementation. */
	public final void dragEnter(DragSourceDragEvent dsde)
	{
		
	}
	
	/**No implementation. */
	public final void dragExit(DragSourceEvent dse)
	{
		
	}
	
	/**No implementation. */
	public final void dragOver(DragSourceDragEvent dsde)
	{
		
	}
	
	/**No implementation. */
	public final void dropActionChanged(DragSourceDragEvent e)
	{
		
	}

	//	--------------------------------------------------------------------------------------------------------------
	//	--------------------	----------
	//	INTERFACE: DragGestureListener
	//	--------------------	----------
	//	--------------------------------------------------------------------------------------------------------------

	/**Called when a drag event should be initiated. */
	public final void dragGestureRecognized(DragGestureEvent e)
	{
		// create a node transferable
		int row = getSelectedRow();
		// No selection, or a row index past the end, starts no drag.
		if ((row < 0) || (row >= getRowCount()))
			return;
		// Column 0 of the model holds the row's node.
		DeckNode item = (DeckNode)getModel().getValueAt(row, 0);
		// tag rows are not dragged
		if (item.getRank() == 5505)
			return;
		// The transfer pairs the node with source, which the drop side uses to remove the node on
		// a move.
		NodeTransferable transfer = new NodeTransferable(
			new TransferData(source, item));
		
		// get cursor
		Cursor cursor = DragSource.DefaultMoveDrop;
		// Move is the default cursor. Only a pure copy action shows the copy cursor.
		if (e.getDragAction() == DnDConstants.ACTION_COPY)
			cursor = DragSource.DefaultCopyDrop;
			
		// start the drag
		dragSource.startDrag(e, cursor, item.getIcon().getImage(), new Point(8, 8), transfer, this);
	}

	//	--------------------------------------------------------------------------------------------------------------
	//	--------------------	----------
	//	DATA
	//	--------------------	----------
	//	--------------------------------------------------------------------------------------------------------------

	/** The drag source for this panel */
	private DragSource dragSource = null;

	/**The document panel that owns this table */
	final DeckEditorPanel owner;

}
