package com.obvelor.grid;

import java.awt.Color;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.dnd.InvalidDnDOperationException;
import java.io.IOException;

import javax.swing.JPanel;

import com.obvelor.product.ReferenceImporter;

/**Class that provides the drop target of cards and decks dragged and dropped onto the deck editor. */
@SuppressWarnings("serial")
public final class NodeDropPanel	extends JPanel
								implements DropTargetListener
{

	//	--------------------------------------------------------------------------------------------------------------
	//	--------------------	----------
	//	CONSTRUCTORS
	//	--------------------	----------
	//	--------------------------------------------------------------------------------------------------------------
	
	/**Constructs the Panel.  Active but not external visible. */
	public NodeDropPanel(DeckEditorPanel owner)
	{
		super();
		this.owner = owner;
		// The DropTarget attaches itself to this panel when constructed, so no reference is kept.
		new DropTarget(this, this);
	}

	//	--------------------------------------------------------------------------------------------------------------
	//	--------------------	----------
	//	IMPLEMENTATION: DropTargetListener
	//	--------------------	----------
	//	--------------------------------------------------------------------------------------------------------------
	
	/**Catches when items are dragged over the panel. */
	public final void dragEnter(DropTargetDragEvent dtde)
	{
		// Every drag is offered as a move on entry whatever its data. The flavor is checked only
		// at drop.
		dtde.acceptDrag(DnDConstants.ACTION_MOVE);
	}


	/**Not implemented. */
	public final void dragExit(DropTargetEvent dte)
	{
		
	}

	/**Not implemented. */
	public final void dragOver(DropTargetDragEvent dtde)
	{
		
	}

	/**Not implemented. */
	public final void dropActionChanged(DropTargetDragEvent dtde)
	{
		
	}

	/**Handles the drop of data into the card view. */
	public final void drop(DropTargetDropEvent	dtde)
	{
		try
		{
			// get the drop data
			Transferable t = dtde.getTransferable();
			// Other flavors fall through to the rejection at the end.
			if (t.isDataFlavorSupported(NodeTransferable.FLAVOR))
			{

				TransferData tdata;
				DeckNode dragNode;
				Selection dragSelection;
				int action;
				boolean copyAction;
				
				// get the node
				tdata = (TransferData)t.getTransferData(NodeTransferable.FLAVOR);
				dragNode = tdata.getNode();
				dragSelection = tdata.getSelection();

				// only cards and decks can be dropped
				if ((dragNode.getRank() == 5501) || (dragNode.getRank() == 5504))
				{
					// Only ranks 5501 and 5504 reach here; any other rank skips to the rejection.
					// Only an exact ACTION_COPY copies; move and copy-or-move both move.
					action = dtde.getDropAction();
					copyAction = action == DnDConstants.ACTION_COPY ? true : false;

					DeckNode insertedNode;
					DeckNode firstItem = dragNode;
					
					// get current selection state
					DeckNode sibling = owner.deckNode;
					DeckNode parent = owner.deckNode;
					// The drop always lands in the editor's own deck. That deck must be empty and
					// not a sibling of the dragged node, otherwise the drop is rejected before
					// anything changes.
					if (dragNode.isSiblingOf(sibling) || (sibling.getCount() > 0))
					{
						dtde.rejectDrop();
						return;
					}

					// enable editing
					ItemActions.enableEditing(owner.project);
					
					// create new node if copy
					if (copyAction)
					{
						// A copy attaches a new node to this project and leaves the source
						// untouched.
						firstItem = (DeckNode)dragNode.attachTo(owner.project);
						insertedNode = firstItem;
					}
					else
					{
						// move: remove the node from its source
						owner.project.removeItemsFrom(dragSelection, new DeckNode[] {dragNode}, false, false);
						// A move takes the node out of its source selection first, so the same
						// node object is reinserted.
						insertedNode = firstItem;
					}

					// insert new node
					owner.project.insertBetween(owner.getSelectedNode(), parent, sibling, insertedNode, false);

					// set style
					if (insertedNode.getParent() == owner.project.getRootItem())
						insertedNode.setBackground(Color.white);
					
					//	update positions
					ReferenceImporter.insertAfter(parent, insertedNode, false);
					
					//	reflow items if auto layout
					if (owner.project.isAutoReorder())
						ReferenceImporter.resolveOverlap(insertedNode.getParent(), insertedNode.getStyle().offset);
					
					//	perform the move
					dtde.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
					
					// acceptDrop is reached only after the model has changed.
					requestFocus();
					
					// get the drop target context and set done
					dtde.getDropTargetContext().dropComplete(true);
					// return successful drop
					return;
				}
			}
		}
		catch (IOException exp)
		{
			// fall through and reject the drop
		}
		catch (UnsupportedFlavorException ufe)
		{
			// fall through and reject the drop
		}
		catch (InvalidDnDOperationException idnd)
		{
			// fall through and reject the drop
		}

		// Every path that did not return ends here. Exceptions from rejectDrop are ignored so a
		// failed drop never propagates.
		try
		{
			dtde.rejectDrop();
		}
		catch (Exception e)
		{
		}
	}

	//	--------------------------------------------------------------------------------------------------------------
	//	--------------------	----------
	//	DATA
	//	--------------------	----------
	//	--------------------------------------------------------------------------------------------------------------

	/**The DeckEditorPanel view */
	private DeckEditorPanel owner;	
}
