package com.obvelor.editor;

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

import com.obvelor.snc.reference.Link;
import com.obvelor.ui.util.CardType;
import com.obvelor.ui.util.HttpConnector;

/**
 * JTree subclass handling drag and drop of tree items. The tree also reacts to
 * the events fired by the project model and brings itself into the matching
 * state by setting selections, expanding or collapsing paths and repainting.
 */
public final class DraggableTree extends JTree implements ProjectListener,
		DragGestureListener, DragSourceListener, DropTargetListener {

	/**
	 * Created in the constructor and used again in dragGestureRecognized to start every drag from
	 * this tree.
	 */
	private DragSource dragSource = null;

	private TreeNodeRenderer renderer;

	ElementState dragContext;

	private InputMap inputMap;

	/**
	 * Constructs new tree control, using the specified element state (stores
	 * the state of the view the tree belongs to).
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public DraggableTree(ElementState context) {
		// The tree never takes keyboard focus; with the key bindings removed below, it gets no
		// keyboard input.
		this.setFocusable(false);

		this.dragContext = context;
		this.setBorder(new EmptyBorder(6, 2, 6, 2));
		this.setRowHeight(18);
		this.renderer = new TreeNodeRenderer();

		this.renderer.setContext(dragContext);

		this.setCellRenderer(renderer);
		this.getSelectionModel().setSelectionMode(
				TreeSelectionModel.SINGLE_TREE_SELECTION);
		// The gesture recognizer accepts both move and copy and calls back dragGestureRecognized
		// on this tree.
		this.dragSource = new DragSource();
		dragSource.createDefaultDragGestureRecognizer(this,
				DnDConstants.ACTION_MOVE | DnDConstants.ACTION_COPY, this);

		// The DropTarget constructor attaches itself to this component, so the instance does not
		// need to be kept.
		new DropTarget(this, this);
		TreeMouseHandler mouseHandler = new TreeMouseHandler(this);

		this.addMouseListener(mouseHandler);
		this.addMouseMotionListener(mouseHandler);

		this.setRootVisible(false);
		this.setShowsRootHandles(true);
		// A count of five keeps ordinary double clicks from toggling rows open or closed.
		this.setToggleClickCount(5);
		KeyStroke[] keyStrokes = this.getRegisteredKeyStrokes();

		inputMap = this.getInputMap();

		// disable all default key bindings of the tree
		for (int i = 0; i < keyStrokes.length; i++) {
			inputMap.put(keyStrokes[i], "none");
		}
	}

	/**
	 * Handler for the case that drop-enter event is fired.
	 * 
	 */
	@Override
	public final void dragEnter(DropTargetDragEvent dtde) {
		// Only move is accepted while entering; drop accepts copy or move and reads the action the
		// user actually chose.
		dtde.acceptDrag(DnDConstants.ACTION_MOVE);
	}

	/**
	 * Handler for drag-exit event. This is ignored as we have no specific
	 * needs.
	 * 
	 */
	@Override
	public final void dragExit(DropTargetEvent arg0) {
	}

	/**
	 * Handler for drag-over event. Selects the row under the cursor and
	 * scrolls it into view.
	 * 
	 */
	@Override
	public final void dragOver(DropTargetDragEvent dtde) {
		// Only node drags move the selection, which follows the cursor to show the drop target.
		// Over empty space the path is null, which clears the selection.
		if (dtde.isDataFlavorSupported(NodeTransferable.nonLocalFlavor)) {
			Point pt = dtde.getLocation();
			try {
				TreePath p = this.getPathForLocation(pt.x, pt.y);
				this.getSelectionModel().setSelectionPath(p);
				// A 60x60 box centred on the cursor makes the tree scroll when the cursor is
				// within 30 pixels of a visible edge. For example, a cursor at y=400 asks for rows
				// 370 to 430 to be visible.
				this.scrollRectToVisible(new Rectangle(pt.x - 30, pt.y - 30,
						60, 60));
			} catch (Exception e) {
			}
		}
	}

	/**
	 * "Drop" operation. Moves, copies or links the dragged item to the
	 * position in this tree where the drop has happened. The transferable
	 * holds both the dragged node and the element state it was dragged from,
	 * which does not have to be the state of this tree.
	 * 
	 */
	@Override
	public final void drop(DropTargetDropEvent ev) {

		Transferable tr;
		boolean accepted = false;
		try {
			tr = ev.getTransferable();
			if (!tr.isDataFlavorSupported(NodeTransferable.nonLocalFlavor)) {
				ev.rejectDrop();
				return;
			}

			ev.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
			accepted = true;
			Point pt = ev.getLocation();

			// The drag can come from another tree or from this tree, so the
			// selections of both the source and the target state may change
			// during the process.

			// This is dragged node
			SourceTargetPair dragData = (SourceTargetPair) tr
					.getTransferData(NodeTransferable.nonLocalFlavor);

			// The node being dragged
			TreeItem node = dragData.getNode();
			// A missing node or a node of type 5500 ends the drop with no change and no reset
			// save.
			if (node == null)
				return;

			if (node.getType2() == 5500)
				return;

			// The context the node is being dragged from. Does not have to
			// be the element state of this tree.
			ElementState sourceCont = dragData.getSourceState();

			TreePath p = this.getPathForLocation(pt.x, pt.y);

			// The destination of the drag and drop.
			if (p == null)
				return;
			TreeItem target = (TreeItem) p.getLastPathComponent();
			// Dropping a node on itself does nothing. Dropping it into its own subtree is refused
			// with a reset save.
			if (node == target)
				return;

			// a node cannot be dropped below itself.
			if (node.isAncestorOf(target)) {
				resetDropState();
				return;
			}

			// The target gets a link to the dragged node.
			boolean before = false;

			// The target gets a link to the dragged node, the source state
			// is cleaned up afterwards.
			boolean linkBack = false;

			// The dragged node gets a link to the target.
			boolean deltaLink = false;

			// Links are checked against the same targets as type 5504 nodes.
			boolean isLink = node.getType2() == 5501;

			// Drag and drop can initiate "copy" instead of a "move"
			boolean isCopy = (ev.getDropAction() == DnDConstants.ACTION_COPY);

			if (target == null)
				return;

			int nodeType = node.getType2();
			int targetType = target.getType2();
			// Targets of type 5521 skip every check. For other targets, the node type decides
			// which targets are allowed and which of before, linkBack and deltaLink is set. Node
			// types not listed here pass unchecked and are moved or copied.
			if (targetType != 5521) {
				if (nodeType == 5517) {
					if (targetType == 5501)
						linkBack = true;
					else {
						if (targetType != 5516 && targetType != 5517) {
							resetDropState();
							return;
						}
						// A move also needs canRelocate; a copy does not.
						if (!isCopy && !((Project) getModel()).canRelocate(node)) {
							resetDropState();
							return;
						}
					}
				} else if (nodeType == 5503) {
					if (targetType != 5504 && targetType != 5501) {
						if (target.getType2() != 5502) {
							resetDropState();
							return;
						}
					} else
						before = true;
				} else if (nodeType == 5504 || isLink) {
					// Any dragged 5504 or link dropped on a 5503 becomes a delta link, whatever
					// the other target rules say.
					deltaLink = target.getType2() == 5503;
					if (targetType != 5500 && targetType != 5504
							&& targetType != 5501 && !deltaLink) {
						resetDropState();
						return;
					}
				}
			}

			Project model1 = (Project) this.getModel();

			// "from dragged to target" loop control test
			boolean loop = model1.formsLoop(p);
			// On a loop, nodes outside the listed types and outside the trash are selected instead
			// of dropped, without a reset save. All other nodes get a reset.
			if (loop) {

				if (!((node.getType2() == 5502)
						|| (node.getType2() == 5516) || (node.getType2() == 5500)
						|| (node.getType2() == 5511) || (node.getType2() == 5521))) {
					if (!((Project) this.getModel()).getTrashRoot().isAncestorOf(node)) {
						CardActions.selectCard(
								((Project) this.getModel()),
								dragContext, node, false);
						return;
					}
				}

				resetDropState();
				return;
			}

			if (deltaLink) {
				// A move takes the delta flag off the node before linking; a copy keeps it.
				if (!isCopy && node.hasFlag(CardType.CARD_DELTA)) {
					node.removeFlag(CardType.CARD_DELTA);
				}

				// insert link.
				node.addLink(new Link((Project) this.getModel(), target));

				((Project) this.getModel()).fireEdit(new SncEvent(
						this, dragContext, node, 5));

				// The parent gets its own edit event only when the current element is collapsed
				// and is not the node itself.
				if (dragContext.getCurrent().isExpanded())
					return;

				if (dragContext.getCurrent() == node)
					return;

				((Project) this.getModel()).fireEdit(new SncEvent(
						this, dragContext, node.getParentItem(), 5));
			}
			// link the target to the dragged node.
			else if (before) {
				target.addLink(new Link((Project) this.getModel(), node));

				((Project) this.getModel()).fireEdit(new SncEvent(
						this, dragContext, target, 5));

				dragContext.setSelectionElements(
						new TreeItem[] { target }, 2);

				((Project) this.getModel()).fireStateChanged(dragContext);

				((Project) this.getModel())
						.fireSave(new RowEvent(this,
								((Project) this.getModel()), dragContext, 3));

				this.setSelectionPath(p);

				// The source view is cleaned up only when it is another view whose current element
				// has type 5503 or 5502.
				if (sourceCont == dragContext
						|| (sourceCont.getCurrent().getType2() != 5503 && sourceCont
								.getCurrent().getType2() != 5502))
					return;

				((Project) this.getModel())
						.fireSave(new RowEvent(this,
								((Project) this.getModel()), sourceCont, 0));

				// perform later on the event thread.
				SwingUtilities.invokeLater(new RemoveItemTask2(this,
						sourceCont, node));

			} else if (!linkBack) {
				// The edit is opened before any model change so that removal and insertion belong
				// to it.
				CardActions.beginEdit(((Project) this.getModel()));

				TreeItem nodez = node;

				// A copy inserts the item returned by getAttribute, and copies of type 5517 lose
				// their category. A move first removes the node from the source state and then
				// reinserts it, so node and nodez are the same item.
				if (isCopy) {
					nodez = (TreeItem) node
							.getAttribute(((Project) this.getModel()));

					if (nodez.getType2() == 5517)
						nodez.setCategory(null);
				} else
					((Project) this.getModel()).removeElements(
							sourceCont, new TreeItem[] { node }, false,
							false);

				((Project) this.getModel()).insertElement(dragContext, target,
						target, nodez, false);

				TreeItem parz = nodez.getParentItem();

				// Items that land directly under the outline root are reset to white.
				if (parz == ((Project) this.getModel()).getOutlineRoot())
					nodez.setColor(Color.white);

				if (target.getType2() == 5501) {
					if (target != null && target.getIdInfo() != null) {
						HttpConnector.insertBefore(target.getParentItem(),
								nodez, false);

						if (((Project) getModel()).isAutoNumbered()) {
							HttpConnector.resolveNumberConflict(
									target.getParentItem(), nodez.getIdInfo());

							// After a move, node's parent is the new parent, so both calls work on
							// the same parent. After a copy, the second call works on the original
							// parent.
							HttpConnector.resolveNumberConflict(
									node.getParentItem(), node.getIdInfo());
						}
					}
				} else if (target.getType2() == 5504
						|| target.getType2() == 5500) {
					HttpConnector.insertBefore(target, nodez, false);

					if (((Project) getModel()).isAutoNumbered()) {
						HttpConnector.resolveNumberConflict(
								nodez.getParentItem(), nodez.getIdInfo());
					}
				}

				// A drag from another view clears and saves that view's selection.
				if (sourceCont != null && sourceCont != dragContext) {
					sourceCont.setSelectionElements(null, 3);

					((Project) getModel()).fireStateChanged(sourceCont);
					((Project) getModel())
							.fireSave(new RowEvent(this,
									((Project) getModel()), sourceCont, 3));
				}

				// These saves use the project as source, not this tree, so this tree also receives
				// them. The type 0 save moves views to the new parent before the type 3 save
				// selects the item.
				if (nodez.getParentItem() != dragContext.getCurrent()) {
					dragContext.setCurrent(nodez.getParentItem());

					((Project) getModel()).fireStateChanged(dragContext);

					((Project) getModel())
							.fireSave(new RowEvent(
									((Project) getModel()), ((Project) getModel()),
									dragContext, 0));
				}

				dragContext.setSelectionElements(
						new TreeItem[] { nodez }, 2);

				((Project) getModel()).fireStateChanged(dragContext);

				((Project) getModel())
						.fireSave(new RowEvent(
								((Project) getModel()), ((Project) getModel()),
								dragContext, 3));
			} else {
				// link the target to the dragged node.
				target.addLink(new Link((Project) this.getModel(), node));

				((Project) this.getModel()).fireEdit(new SncEvent(
						this, dragContext, target, 4));

				dragContext.setSelectionElements(
						new TreeItem[] { target }, 2);

				((Project) this.getModel()).fireStateChanged(dragContext);

				((Project) this.getModel())
						.fireSave(new RowEvent(this,
								((Project) this.getModel()), dragContext, 3));

				this.setSelectionPath(p);

				// In the link-back case, the source view is cleaned up only when it is another
				// view whose current element is the category root.
				if (sourceCont == dragContext)
					return;

				TreeItem sourceCurrent = sourceCont.getCurrent();
				if (sourceCurrent != ((Project) this.getModel()).getEntitiesRoot())
					return;

				((Project) this.getModel())
						.fireSave(new RowEvent(this,
								((Project) this.getModel()), sourceCont, 0));

				// perform later on the event thread.
				SwingUtilities.invokeLater(new RemoveItemTask(
						this, sourceCont, node));
			}
		} catch (IOException exception) {
			// A failed read of the transfer data completes the drop as failed and leaves the
			// model unchanged.
			accepted = false;
			ev.dropComplete(false);
		} catch (UnsupportedFlavorException ufException) {
			accepted = false;
			ev.dropComplete(false);
		} finally {
			if (accepted)
				ev.dropComplete(true);
		}
	}

	@Override
	public final void dropActionChanged(DropTargetDragEvent dtde) {
	}

	@Override
	public final void dragDropEnd(DragSourceDropEvent dsde) {
	}

	@Override
	public final void dragEnter(DragSourceDragEvent dsde) {
	}

	@Override
	public final void dragExit(DragSourceEvent dse) {
	}

	@Override
	public final void dragOver(DragSourceDragEvent dsde) {
	}

	@Override
	public final void dropActionChanged(DragSourceDragEvent dsde) {
	}

	@Override
	public final void dragGestureRecognized(DragGestureEvent e) {
		// where the node drag started ?
		Point ptDragOrigin = e.getDragOrigin();
		TreePath path = this.getPathForLocation(ptDragOrigin.x, ptDragOrigin.y);
		if (path == null)
			return;

		TreeItem node = (TreeItem) path.getLastPathComponent();

		// the outline root cannot be dragged
		if (node == ((Project) this.getModel()).getOutlineRoot())
			return;

		// Restricted nodes can be dragged only when their path passes through the outline root or
		// the trash root.
		if (node.isRestricted()) {

			TreeItem root = ((Project) this.getModel()).getOutlineRoot();
			TreeItem trash = ((Project) this.getModel()).getTrashRoot();

			boolean containsNode = false;
			for (int i = 0; i < path.getPathCount(); i++)
				if (path.getPathComponent(i) == root
						|| path.getPathComponent(i) == trash) {
					containsNode = true;
					break;
				}

			if (!containsNode)
				return;
		}

		// The transferable carries this view's state, so the receiving tree knows where the node
		// came from.
		NodeTransferable dragValue = new NodeTransferable(new SourceTargetPair(
				dragContext, node)); // the data

		Cursor cursor = DragSource.DefaultMoveDrop;

		if (e.getDragAction() == DnDConstants.ACTION_COPY)
			cursor = DragSource.DefaultCopyDrop;

		// The node icon is the drag image, offset 8 pixels from the cursor.
		dragSource.startDrag(e, cursor,
				node.getIcon().getImage(), new Point(8, 8), dragValue, this);
	}

	/**
	 * Fires a save event for the main state of the project after an invalid
	 * drop.
	 */
	private void resetDropState() {
		// invalid drag.
		((Project) this.getModel())
				.fireSave(new RowEvent(((Project) this.getModel()),
						((Project) this.getModel()), ((Project) this.getModel()).getSelection(),
						0));
	}

	/**
	 * Sets the font and the text color of non-selected nodes and adjusts the
	 * row height to the font.
	 * 
	 */
	public final void setFontAndColor(Font font, Color textColor) {
		this.setFont(font);
		this.renderer.setTextNonSelectionColor(textColor);
		// Rows keep the constructor's 18 pixels as a minimum. For example, a font height of 20
		// gives rows of 22.
		this.setRowHeight(Math.max(18, this.getFontMetrics(font).getHeight() + 2));
	}

	@Override
	public final void setModel(TreeModel newModel) {
		super.setModel(newModel);
	}

	@Override
	public final void onViewChanged(SelectionEvent e) {
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void onRowSelected(RowEvent sel) {
		// Events without a project, events fired by this tree itself, and events for another
		// project are ignored.
		if (sel.getProject() == null)
			return;

		if (sel.getSource() == this)
			return;
		{
			if (sel.getProject() != (Project) this.getModel()) return;

			if (sel.getType() == 0) {
				this.selectNode(sel.getState().getCurrent(), true);
				return;
			} else if (sel.getType() == 3) {

				// With selection mode 1 and a current element of type 5504 or 5500, the current
				// element is selected without expanding it.
				if (sel.getState().getSelectionMode() == 1
						&& (sel.getState().getCurrent().getType2() == 5504 || sel
								.getState().getCurrent().getType2() == 5500)) {
					this.clearSelection();
					this.selectNode(sel.getState().getCurrent(), false);
					return;
				}

				else if (sel.getState().getSelectionElements() != null
						&& sel.getState().getSelectionElements().length > 0) {
					TreeItem mn = sel.getState().getSelectionElements()[0];
					if (mn != null)
						this.selectNode(mn, mn.isExpanded());
					return;
				}
			} else if (sel.getType() == 20) {

				ArrayList<TreeItem> list = sel.getState().getNodesToExpand();
				if (list != null) {
					for (TreeItem pred : list) {
						this.expandPath(new TreePath(((Project) this.getModel())
								.getPathToRoot(pred)));
					}
				}
				// The request is cleared after being applied, even when the list is null, so it is
				// never applied twice.
				sel.getState().clearNodesToExpand();
				return;
			} else if (sel.getType() == 21) {

				ArrayList<TreeItem> list = sel.getState().getNodesToCollapse();
				if (list != null) {
					for (TreeItem pred : list) {
						this.collapsePath(new TreePath(((Project) this.getModel())
								.getPathToRoot(pred)));
					}
				}
				sel.getState().clearNodesToCollapse();
				return;
			} else if (sel.getType() == 8) {

				if (sel.getState().getSettings().isAutoZoom()) {

					// auto zoom: expand the outline root and its children
					this.expandWithChildren(new TreePath(((Project) this
							.getModel()).getPathToRoot(((Project) this
							.getModel()).getOutlineRoot())));
				} else {
					this.selectNode(sel.getState().getCurrent(), true);

				}
				this.repaint();
				return;
			} else if (sel.getType() == 5) {

				if (sel.getState().getLastHistory() != null) {
					this.renderer.setHighlightColor(sel.getState().getLastHistory()
							.getColor());
				} else
					this.renderer.setHighlightColor((Color) null);

				this.repaint();
			}
		}
	}

	@Override
	public final void onRefreshRequested(SncEvent ev) {

		if (ev.getSource() == this)
			return;

		// Types 1, 5, 6 and 9 expand the item. Type 2 applies data chosen by the event's class; a
		// plain type 2 collapses the item if it is not expanded.
		if (ev.getType() == 1
				|| ev.getType() == 6
				|| ev.getType() == 5
				|| ev.getType() == 9)
			((Project) this.getModel()).fireNodesChanged(ev.getItem());
		else if (ev.getType() == 2) {
			if (ev instanceof DataRecord) {
				((Project) this.getModel()).fireNodesRemoved(ev.getItem(),
						((DataRecord) ev).getValues(),
						((DataRecord) ev).values);
			} else if (ev instanceof IntArrayHolder) {
				((Project) this.getModel()).fireNodesInserted(ev.getItem(),
						((IntArrayHolder) ev).getValues());
			} else {

				if (!ev.getItem().isExpanded())
					((Project) this.getModel()).fireStructureChanged(ev
							.getItem());
			}
		}
	}

	/**
	 * Selects node specified (if the node is part of the current model), and
	 * makes sure it is expanded if requested.
	 * 
	 * @param item
	 *            the node
	 * @param expand
	 *            if set to true, makes sure the node is expanded
	 */
	private void selectNode(TreeItem item, boolean expand) {
		// The path comes from this tree's model, so the item must belong to it.
		TreePath tp = new TreePath(((Project) this.getModel()).getPathToRoot(item));
		if (expand)
			this.expandPath(tp);
		this.getSelectionModel().setSelectionPath(tp);
		this.scrollPathToVisible(tp);
	}

	/**
	 * Expands given path and all its immediate children
	 * 
	 * @param tp
	 *            the path to expand
	 */
	@SuppressWarnings("unchecked")
	private void expandWithChildren(TreePath tp) {
		// Only one level below the given path is expanded.
		expandPath(tp);
		TreeItem tmn = (TreeItem) tp.getLastPathComponent();

		for (TreeItem mn : (ArrayList<TreeItem>) tmn.getEntries()) {
			this.expandPath(new TreePath(((Project) this.getModel())
					.getPathToRoot(mn)));
		}
	}

}
