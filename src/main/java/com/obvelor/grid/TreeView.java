/*
 * Swing tree over a Project model that serves as both drag source and drop target for DeckNode
 * rows. A drag packs the pressed node with this view's Selection into a NodeTransferable. A drop
 * checks the node and target ranks, then trashes the node, adds a CardReference, or moves or
 * copies it, and reports the result as Project node and change events. As a ProjectListener it
 * turns events from other sources into tree selection, expansion and repaint, skipping events
 * whose source is itself; the model is cast to Project throughout.
 */
package com.obvelor.grid;

import com.obvelor.editor.Project;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.InputMap;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import com.obvelor.snc.model.CardReference;
import com.obvelor.snc.util.BaseUtils;
import com.obvelor.product.ReferenceImporter;

public final class TreeView extends JTree implements ProjectListener, DragGestureListener, DragSourceListener, DropTargetListener {
	private NodeRenderer renderer;
	/**
	 * Shared with the renderer and put into each drag's TransferData; drops compare it with the
	 * dragged selection to tell a drag out of a different Selection.
	 */
	Selection selection;
	private DragSource dragSource = null;
	private InputMap inputMap;

	public TreeView(Selection sel) {
		this.setFocusable(false);
		this.selection = sel;

		this.setBorder(new EmptyBorder(6, 2, 6, 2));
		this.setRowHeight(18);

		renderer = new NodeRenderer();
		renderer.selection = this.selection;
		this.setCellRenderer(renderer);
		// Only one row is selected at a time, so dragOver and selectNode replace it.
		this.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

		// drag-n-drop source
		dragSource = new DragSource();
		dragSource.createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_COPY_OR_MOVE, this);

		// drop target
		new DropTarget(this, this);

		TreeMouseHandler mh = new TreeMouseHandler(this);
		this.addMouseListener(mh);
		this.addMouseMotionListener(mh);

		this.setRootVisible(false);
		this.setShowsRootHandles(true);
		// A row toggles open or shut only after five clicks.
		this.setToggleClickCount(5);

		// disable all registered key bindings
		KeyStroke[] ks = this.getRegisteredKeyStrokes();
		int ix = 0;
		// This is the focused-component map; each keystroke registered at this point is remapped
		// to the action name none.
		inputMap = this.getInputMap();
		while (ix < ks.length) {
			inputMap.put(ks[ix++], "none");
		}
	}
	
	public final void dragEnter( DropTargetDragEvent dtde )
	{
		// Any entering drag is accepted as a move; the node flavor is checked later in dragOver
		// and drop.
		dtde.acceptDrag(DnDConstants.ACTION_MOVE);
	}

	public final void dragExit( DropTargetEvent dtde )
	{
	}
	
	public final void dragOver( DropTargetDragEvent dtde )
	{
		Point p;
		TreePath tp;

		if (dtde.isDataFlavorSupported(NodeTransferable.NODE_FLAVOR)) {

			p = dtde.getLocation();

			try {
				tp = this.getPathForLocation(p.x, p.y);

				// The selected row follows the pointer to mark the drop target; failures here are
				// ignored.
				this.getSelectionModel().setSelectionPath(tp);

				// A 60 by 60 box centred on the pointer autoscrolls near edges: 10 pixels below
				// the visible top, the box starts 20 above it, scrolling up 20.
				Rectangle r = new Rectangle(p.x - 30, p.y - 30, 60, 60);
				this.scrollRectToVisible(r);
			} catch (Exception ex) {
				// outside, don't care here
			}
		}
	}

	/**
	 * Once accepted, every return below still ends in dropComplete(true) through finally; deny
	 * cases call fireModelChange to undo the highlight dragOver moved. Past the rank rules,
	 * exactly one of trash, sorting, sub-sorting, move or copy, or forced reference runs.
	 */
	public final void drop( DropTargetDropEvent dtde )
	{
		Transferable tr;
		TreePath tp;
		Point p;
		// Set only when a rank 5517 node lands on a 5501 target; it routes the drop to the last
		// branch, which adds a reference.
		boolean forceDeferred = false;
		boolean sideBarSorting = false;
		boolean accepted = false;

		try {
			tr = dtde.getTransferable();

			if (!tr.isDataFlavorSupported(NodeTransferable.NODE_FLAVOR)) {
				dtde.rejectDrop();
				return;
			}

			// Accepted before the data is read. I/O or flavor failures complete it as failed in
			// the catch blocks.
			dtde.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
			// Cleared by the catch blocks, so a failed read is completed once, as failed.
			accepted = true;

			p = dtde.getLocation();

			TransferData transferData = (TransferData)tr.getTransferData(NodeTransferable.NODE_FLAVOR);
			DeckNode n = transferData.getNode();
			if (n == null)
				return;

			// A rank 5500 node is never moved; the drop still reports success.
			if (n.getRank() == 5500)
				return;

			Selection draggedSelection = transferData.getSelection();
			tp = this.getPathForLocation(p.x, p.y);
			if (tp == null)
				return;
			DeckNode targetNode = (DeckNode)tp.getLastPathComponent();
			if (n == targetNode)
				return;
			
			// The type-0 event comes from the project, so onEditEvent reselects the project
			// selection's container.
			if ( n.isSiblingOf( targetNode ) ) {
				this.fireModelChange(); // deny
				return;
			}

			boolean sideBarSubSorting = false;
			boolean templateDrop = n.getRank() == 5501;
			boolean addDrop = dtde.getDropAction() == DnDConstants.ACTION_COPY;

			if (targetNode == null)
				return;

			int nkind = n.getRank();
			int tkind = targetNode.getRank();
			
			// A rank 5521 target skips every rank rule. Example: a 5503 node on 5504 or 5501
			// becomes sub-sorting, on 5502 a plain move, elsewhere it is denied.
			if (tkind == 5521)
				;
			else if ( nkind == 5517 ) {
				// A 5517 node may land on 5501, or on 5516 or 5517 when copied or when the project
				// counts it as in the library.
				if ( tkind == 5501 )
					forceDeferred = true;
				else if ( tkind != 5516 && tkind != 5517 ) {
					this.fireModelChange(); // deny
					return;
				} else if ( !addDrop && !((Project)this.getModel()).isInLibrary(n)) {
					this.fireModelChange(); // deny
					return;
				}
			} else if ( nkind == 5503 ) {
				if ( tkind == 5504 || tkind == 5501 )
					sideBarSubSorting = true;
				else if ( targetNode.getRank() != 5502 ) {
					this.fireModelChange(); // deny
					return;
				}
			} else if ( nkind == 5504 || templateDrop ) {
				// 5504 and 5501 nodes accept targets of rank 5500, 5504, 5501 or 5503, the last
				// turning on sorting; other node ranks pass unchecked.
				sideBarSorting = targetNode.getRank() == 5503;

				if ( !(tkind == 5500 ||
					tkind == 5504 ||
					tkind == 5501 ||
					sideBarSorting) ) {
					this.fireModelChange(); // deny
					return;
				}
			}

			// dropping into the trash
			DeckNode[] targetPath = ((Project)this.getModel()).getNodePath((DeckNode)tp.getLastPathComponent());
			if (targetPath[1] == ((Project)this.getModel()).getTrash()) {
				// Ranks 5502, 5516, 5500, 5511 and 5521 are never trashed, nor is a node where
				// trash.isSiblingOf(n) holds; those are denied.
				if (n.getRank() != 5502 && n.getRank() != 5516 && n.getRank() != 5500
						&& n.getRank() != 5511 && n.getRank() != 5521) {
					if (!((Project)this.getModel()).getTrash().isSiblingOf(n)) {
						ProjectCommands.moveToTrash((Project)this.getModel(), this.selection, n, false);
						return;
					}
				}
				this.fireModelChange(); // deny
				return;
			}

			if ( sideBarSorting ) {
				if (!addDrop && n.hasFlag(BaseUtils.MOVE_FLAG))
					n.removeFlag(BaseUtils.MOVE_FLAG);
				n.addReference(new CardReference((Project)this.getModel(), targetNode));
				((Project)this.getModel()).fireNodeEvent(new NodeEvent(this, this.selection, n, 5));
				// The node's parent is refreshed too, unless the container is expandable or is the
				// node itself.
				if (this.selection.getContainer().isExpandable())
					return;
				if (this.selection.getContainer() == n)
					return;
				((Project)this.getModel()).fireNodeEvent(new NodeEvent(this, this.selection, n.getParent(), 5));
			} else if ( sideBarSubSorting ) {
				// Here the target points at the dragged node and becomes the selected node in both
				// the selection and the tree.
				targetNode.addReference(new CardReference((Project)this.getModel(), n));
				((Project)this.getModel()).fireNodeEvent(new NodeEvent(this, this.selection, targetNode, 5));
				this.selection.setNodes(new DeckNode[] { targetNode }, 2);
				((Project)this.getModel()).updateSelection(this.selection);
				((Project)this.getModel()).fireChangeEvent(new ChangeEvent(this,
					(Project)this.getModel(), this.selection, 3));
				this.setSelectionPath(tp);
				// && binds tighter than ||: stop when the drag came from this selection, or its
				// container has neither rank 5503 nor 5502.
				if (draggedSelection == this.selection
						|| draggedSelection.getContainer().getRank() != 5503
						&& draggedSelection.getContainer().getRank() != 5502)
					return;
				((Project)this.getModel()).fireChangeEvent(new ChangeEvent(this,
					(Project)this.getModel(), draggedSelection, 0));
				// Queued so the reselection runs after the type-0 event and this drop have
				// finished.
				SwingUtilities.invokeLater(new DeferredSelectA(this, draggedSelection, n));
			} else if ( !forceDeferred ) {
				ProjectCommands.enableEditing((Project)this.getModel());

				DeckNode moveNode = n;

				// A copy inserts a fresh duplicate, with content cleared for rank 5517; a move
				// first removes the node from the dragged selection.
				if ( addDrop ) {
					moveNode = (DeckNode)n.createDuplicate((Project)this.getModel());
					if (moveNode.getRank() == 5517) {
						moveNode.setContent(null);
					}
				} else {
					((Project)this.getModel()).removeNodes(draggedSelection, new DeckNode[] { moveNode }, false, false);
				}

				((Project)this.getModel()).insertNode( this.selection, targetNode, targetNode, moveNode, false);
				// Read after insertNode, so this is the new parent; nodes placed straight under
				// the root item get a white background.
				DeckNode oldParent = moveNode.getParent();
				if (oldParent == ((Project)this.getModel()).getRootItem())
					moveNode.setBackground(Color.white);

				// For a 5501 target with a style the node is imported into the target's parent;
				// with auto-reorder both that parent and n's parent are resorted by style sort
				// key.
				if ( targetNode.getRank() == 5501 ) {
					if ( targetNode != null &&
						targetNode.getStyle() != null ) {
						ReferenceImporter.importNode(
							targetNode.getParent(), moveNode, false);
						if (((Project)this.getModel()).isAutoReorder()) {
							ReferenceImporter.reorder(
								targetNode.getParent(), moveNode.getStyle().sortKey);
							ReferenceImporter.reorder(
								n.getParent(), n.getStyle().sortKey);
						}
					}
				} else if (targetNode.getRank() == 5504 || targetNode.getRank() == 5500) {
					ReferenceImporter.importNode(targetNode, moveNode, false);
					if (((Project)this.getModel()).isAutoReorder())
						ReferenceImporter.reorder(
							n.getParent(), n.getStyle().sortKey);
				}

				// A drag from another selection leaves that selection empty in mode 3.
				if (draggedSelection != null && draggedSelection != this.selection) {
					draggedSelection.setNodes(null, 3);
					((Project)this.getModel()).updateSelection(draggedSelection);
					((Project)this.getModel()).fireChangeEvent(new ChangeEvent(this,
						(Project)this.getModel(), draggedSelection, 3));
				}

				// These events are sourced from the project, so this view's onEditEvent runs too:
				// type 0 selects the new container, type 3 the moved node.
				if ( moveNode.getParent() != this.selection.getContainer() ) {
					this.selection.setContainer( moveNode.getParent());
					((Project)this.getModel()).updateSelection(this.selection);
					((Project)this.getModel()).fireChangeEvent(new ChangeEvent(
						(Project)this.getModel(), (Project)this.getModel(), this.selection, 0));
				}
				this.selection.setNodes( new DeckNode[] { moveNode }, 2);
				((Project)this.getModel()).updateSelection(this.selection);
				((Project)this.getModel()).fireChangeEvent(new ChangeEvent((Project)this.getModel(),
					(Project)this.getModel(), this.selection, 3));
			} else {
				// Forced case: the target gains a reference to the node and becomes the selection.
				targetNode.addReference(new CardReference((Project)this.getModel(), n));
				((Project)this.getModel()).fireNodeEvent(new NodeEvent(this, this.selection, targetNode, 4));
				this.selection.setNodes(new DeckNode[] { targetNode }, 2);
				((Project)this.getModel()).updateSelection(this.selection);
				((Project)this.getModel()).fireChangeEvent(new ChangeEvent(this,
					(Project)this.getModel(), this.selection, 3));
				this.setSelectionPath(tp);
				if (draggedSelection == this.selection)
					return;
				// Only drags whose selection sat on the side-bar item get reselected later.
				if (draggedSelection.getContainer() != ((Project)this.getModel()).getSideBarItem())
					return;
				((Project)this.getModel()).fireChangeEvent(new ChangeEvent(this,
					(Project)this.getModel(), draggedSelection, 0));
				SwingUtilities.invokeLater(new DeferredSelectB(this, draggedSelection, n));
			}
		} catch ( IOException ioerr ) {
			accepted = false;
			dtde.dropComplete(false);
		} catch ( UnsupportedFlavorException flerr ) {
			accepted = false;
			dtde.dropComplete(false);
		} finally {
			if (accepted)
				dtde.dropComplete(true);
		}
	}
	
	public final void dropActionChanged( DropTargetDragEvent dtde )
	{
	}

	public final void dragDropEnd( DragSourceDropEvent dsde )
	{
	}

	public final void dragEnter( DragSourceDragEvent dsde )
	{
	}

	public final void dragExit( DragSourceEvent dse )
	{
	}

	public final void dragOver( DragSourceDragEvent dsde )
	{
	}

	public final void dropActionChanged( DragSourceDragEvent dsde )
	{
	}

	/**
	 * A drag starts only from a row other than the root item; a folder row also needs the root
	 * item or trash on its path.
	 */
	public final void dragGestureRecognized(DragGestureEvent dge) {
		
		
		TreePath tp;
		Point p;

		p = dge.getDragOrigin();
		tp = this.getPathForLocation(p.x, p.y);
		if (tp == null)
			return;

		DeckNode n = (DeckNode)tp.getLastPathComponent();

		if (n == ((Project)this.getModel()).getRootItem())
			return;

		if (n.isFolder()) {
			// containers may only be dragged from under
			// cheat sheets or trash
			DeckNode cheatSheets = ((Project)this.getModel()).getRootItem();
			DeckNode trash = ((Project)this.getModel()).getTrash();

			boolean ok = false;

			for (int i = 0; i < tp.getPathCount(); i++)
				if (tp.getPathComponent(i) == cheatSheets ||
					tp.getPathComponent(i) == trash) {
					ok = true;
					break;
				}

			if (!ok)
				return;
		}

		// The payload carries this view's selection with the node; the cursor follows the
		// gesture's copy or move action, and the icon is offset 8,8.
		NodeTransferable tbt = new NodeTransferable(
			new TransferData(this.selection, n));
		Cursor c = DragSource.DefaultMoveDrop;

		if (dge.getDragAction() == DnDConstants.ACTION_COPY)
			c = DragSource.DefaultCopyDrop;

		dragSource.startDrag(
			dge,
			c,
			n.getIcon().getImage(),
			new Point(8, 8),
			tbt,
			this);
	}
	
	// restores the tree selection from the project's selection
	private void fireModelChange() {
		((Project)this.getModel()).fireChangeEvent(new ChangeEvent(
			(Project)this.getModel(), (Project)this.getModel(),
			((Project)this.getModel()).getSelection(), 0));
	}

	/**
	 * Row height is font height plus 2, never below 18: a 20-pixel font gives 22, a 12-pixel font
	 * stays at 18.
	 */
	public final void applyStyle(Font newFont, Color newColor) {
		this.setFont(newFont);
		this.renderer.setTextNonSelectionColor(newColor);
		this.setRowHeight(
			Math.max(18, this.getFontMetrics(newFont).getHeight() + 2));
	}

	public final void setModel( TreeModel m )
	{
		super.setModel(m);
	}
	
	public final void onProjectEvent(ProjectEvent pe) {
	}

	/**
	 * Skips events without a project, from itself, or for another project; only types 0, 3, 20,
	 * 21, 8 and 5 act.
	 */
	public final void onEditEvent(ChangeEvent ce)
	{
		if (ce.getProject() == null || ce.getSource() == this)
			return;
		else if (ce.getProject() != (Project)this.getModel())
			return;

		if ( ce.getType() == 0) {
			this.selectNode(ce.getSelection().getContainer(), true);
			return;
		}

		// In mode 1 with a 5504 or 5500 container that container is reselected unexpanded;
		// otherwise the first node is selected, expanded if expandable.
		if ( ce.getType() == 3 ) {
			if ( ce.getSelection().getMode() == 1 &&
					(ce.getSelection().getContainer().getRank() == 5504 ||
					ce.getSelection().getContainer().getRank() == 5500)) {
				this.clearSelection();
				this.selectNode(ce.getSelection().getContainer(), false); // a bit like "unselect"
			} else if ( ce.getSelection().getNodes() != null &&
					ce.getSelection().getNodes().length > 0 ) {
				DeckNode n = ce.getSelection().getNodes()[0];
				if ( n != null )
					this.selectNode(n, n.isExpandable());
			}
			return;
		}
		
		if (ce.getType() == 20) {
			ArrayList expandPaths;
			if ((expandPaths = ce.getSelection().getExpandedNodes()) != null) {

				for(DeckNode node : (ArrayList<DeckNode>)expandPaths)
				   this.expandPath(new TreePath(
						   ((Project)this.getModel()).getNodePath(node)));
			}
			// The queued list is cleared after use so a later type-20 event does not replay it;
			// collapse works alike.
			ce.getSelection().clearExpandedNodes();
			return;
		}
		
		if (ce.getType() == 21) {
			ArrayList collapsePaths;
			if ((collapsePaths = ce.getSelection().getCollapsedNodes()) != null) {

				for(DeckNode node : (ArrayList<DeckNode>)collapsePaths)
					this.collapsePath(new TreePath(
					   ((Project)this.getModel()).getNodePath(node)));
			}
			ce.getSelection().clearCollapsedNodes();
			return;
		}
		
		if (ce.getType() == 8) {
			// Type 8 expands the root item and its direct children, or selects the current
			// container.
			if (ce.getSelection().getTreeConfig().isExpandAll()) {
				this.expandToPath(new TreePath(
					((Project)this.getModel()).getNodePath(
					((Project)this.getModel()).getRootItem())));
			} else {
				this.selectNode(ce.getSelection().getContainer(), true);
			}

			this.repaint();
		} else if (ce.getType() == 5) {
			if (ce.getSelection().getColorScheme() != null)
				this.renderer.highlightColor = ce.getSelection().getColorScheme().getHighlightColor();
			else
				this.renderer.highlightColor = null;
			this.repaint();
		}
	}
	
	/**
	 * Types 1, 5, 6 and 9 refresh the node; type 2 updates by several indices, one index, or
	 * rebuilds a non-expandable node's structure.
	 */
	public final void onNodeEvent(NodeEvent ne)
	{
		if (ne.getSource() == this)
			return;

		if (ne.getType() == 1 ||
			ne.getType() == 6 ||
			ne.getType() == 5 ||
			ne.getType() == 9) {
			((Project)this.getModel()).refreshNode(ne.getNode());
		} else if ( ne.getType() == 2 ) {
			// Tested first, so an event that is also an IndexedNodeEvent takes the multi-value
			// update.
			if (ne instanceof ValuesNodeEvent) {
				((Project)this.getModel()).updateNodes(ne.getNode(),
					((ValuesNodeEvent)ne).getIndices(),
					((ValuesNodeEvent)ne).values);
			} else if (ne instanceof IndexedNodeEvent) {
				((Project)this.getModel()).updateNode(ne.getNode(),
					((IndexedNodeEvent)ne).getIndex());
			} else if ( !ne.getNode().isExpandable() ) {
				((Project)this.getModel()).refreshStructure(ne.getNode());
			}
		}
	}
	
	private void selectNode( DeckNode n, boolean stateExpand ) {
		TreePath tp = new TreePath(
			((Project)this.getModel()).getNodePath(n));
		if ( stateExpand )
			this.expandPath(tp);
		this.getSelectionModel().setSelectionPath(tp);
		this.scrollPathToVisible(tp);
	}
	
	// expands the given path and all children of its last node
	private void expandToPath(TreePath path) {
		// Only one level: each direct child is expanded; this call does not expand grandchildren.
		this.expandPath(path);
		DeckNode n =(DeckNode)path.getLastPathComponent();
        for (DeckNode node : (ArrayList<DeckNode>)n.getChildren())
			this.expandPath(new TreePath(
					((Project)this.getModel()).getNodePath(node)));
	}
}
