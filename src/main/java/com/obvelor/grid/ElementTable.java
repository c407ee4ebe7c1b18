/*
 * Shows deck nodes in a table whose rows and columns alternate between thin spacer lines, sized in
 * refresh and setRowCount, and cells that hold elements. The table keeps its own cell selection as
 * a Vector of IntPair values, which replaces the JTable selection model for painting and for
 * queries. As a drag source it wraps the node under the pointer, or one reference from a merge
 * node's slot strip, in a NodeTransferable. As a drop target, dragOver moves the selection to the
 * cell a drop would use, and drop either links a new reference or hands the node to moveElement,
 * which detaches or copies it and places it relative to a reference node. Key bindings made in the
 * constructor drive actions that use the getCell* navigation helpers. A single popup window over
 * the frame's glass pane edits the node stored in editedElement, which showPopup sets and
 * refreshElement and commitEdit write into.
 */
package com.obvelor.grid;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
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
import java.awt.dnd.InvalidDnDOperationException;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JWindow;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import com.obvelor.product.BuildInfo;
import com.obvelor.product.ReferenceImporter;
import com.obvelor.snc.model.Card;
import com.obvelor.snc.model.CardReference;
import com.obvelor.snc.model.GroupNode;
import com.obvelor.snc.model.Layout;
import com.obvelor.snc.model.PlaceholderNode;
import com.obvelor.snc.model.Position;
import com.obvelor.snc.util.BaseUtils;
import com.obvelor.snc.util.KeyModifiers;

/**
 * ElementTable is a JTable of elements which acts as a drag source and a
 * drop target for nodes.
 */

public final class ElementTable
	extends CardTable
	implements ElementView, DragGestureListener, DragSourceListener, DropTargetListener {

	/**
	 * Merge-slot reference most recently found under the pointer by hitTestSlot.
	 * dragGestureRecognized drags it when a slot is hit, and drop sets it back to null after
	 * moving a reference.
	 */
	private CardReference hoverItem = null;

	/**
	 * Scratch list of Position values that ReferenceImporter returns for one row or column.
	 * dragOver and the getCell* methods overwrite it on each use and read only its last entry.
	 */
	ArrayList gaps;

	/**
	 * Shared sentinel for "no cell" that getLastCell and the getCell* methods return and that
	 * callers compare with equals. The methods test for it before changing a returned pair, so
	 * this instance keeps row -1 and column -1.
	 */
	static final IntPair NO_CELL = new IntPair(-1, -1);

	/**
	 * Created on the first showPopup call and only moved after that, so its size stays the width
	 * and 250 pixel height it was first given.
	 */
	private JWindow popupWindow;

	/**
	 * The frame's glass pane, fetched on the first showPopup call, which is also the only time a
	 * mouse listener is added to it. It is visible while the popup is showing.
	 */
	Component glassPane;

	/**
	 * Editor panel placed in popupWindow. It is built once with the popup width current at that
	 * time.
	 */
	DeckEditor previewPanel = null;

	/**
	 * commitEdit reads the new name from this panel's text field.
	 */
	GridPanel editor;
	/**
	 * hidePopups resets this flag to false.
	 */
	boolean editing;

	/**
	 * Node passed to the latest showPopup call. refreshElement and commitEdit write into it, and
	 * commitEdit dereferences it without a null check, so it must run after showPopup.
	 */
	DeckNode editedElement;

	/**
	 * Size of one element cell, read by refresh for row heights and by setRowCount for column
	 * widths. The default 110 by 80 has the same width setScale gives for index 4 (10 * 4 + 70 =
	 * 110).
	 */
	private Dimension elementSize;
	private DragSource dragSource;

	boolean dragging;

	/**
	 * The real selection: IntPair cells in the order they were added. isCellSelected,
	 * getSelectedElements and the navigation helpers all read this list, not the JTable selection
	 * model.
	 */
	Vector selection;
	/**
	 * Result of the most recent dragOver. It is reset by drop and exposed through isDropAllowed.
	 */
	private boolean dropAllowed;

	/**
	 * Sets up editing state and the default element size, then replaces the inherited mouse
	 * handling, registers drag and drop, and binds the keyboard actions.
	 */
	public ElementTable(Selection c) {
		super(c);
		new Rectangle();
		editor = new GridPanel(this);
		editing = false;
		editedElement = null;
		elementSize = new Dimension(110, 80);
		dragSource = null;
		dragging = false;
		dropAllowed = false;

		// The GridTableUI delegate is installed only on Windows builds; other platforms keep the
		// default table UI.
		if (BuildInfo.isWindows()) {
			setUI(new GridTableUI(this));
		}
		// Assigned after super(c), so the null checks in clearSelection and clearSelectionList
		// cover calls made before this point.
		selection = new Vector();
		setOpaque(false);
		// Columns are not rebuilt from the model, because setRowCount creates, sizes and trims the
		// TableColumns itself.
		setAutoCreateColumnsFromModel(false);

		// Remove the default mouse listeners.
		MouseMotionListener[] m = getMouseMotionListeners();
		// This runs after setUI, so listeners the new UI delegate just installed are removed as
		// well. Mouse clicks therefore never reach the stock JTable selection handling.
		for (int i = 0; i < m.length; i++) {
			removeMouseMotionListener(m[i]);
		}

		MouseListener[] ml = getMouseListeners();
		for (int i = 0; i < ml.length; i++) {
			removeMouseListener(ml[i]);
		}

		// Support Drag-n-Drop.
		dragSource = new DragSource();
		// Registers this table as the listener for copy or move drag gestures. The DropTarget
		// constructor then attaches this table as the drop listener on itself.
		dragSource.createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_COPY_OR_MOVE, this);
		new DropTarget(this, this);

		// Listen for key events.
		addKeyListener(new ElementKeyListener(this));

		// Bind the key strokes.
		InputMap iMap = getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		// Bindings in the WHEN_ANCESTOR_OF_FOCUSED_COMPONENT map fire while focus is on the table
		// or on any component inside it.
		ActionMap aMap = getActionMap();

		// Binding ENTER here replaces the stock JTable ENTER binding in this map with an action
		// that consumes the key.
		iMap.put(KeyStroke.getKeyStroke("ENTER"), "ConsumeAction");
		aMap.put("ConsumeAction", new ConsumeKeyAction(this));

		aMap.put("EditAction", new EditElementAction(this));
		iMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0), "EditAction");

		// Plain arrow keys go to selection actions; the names of the action keys do not match the
		// classes they hold, so follow the classes.
		aMap.put("UpCursorAction", new SelectFirstAction(this));
		aMap.put("DownCursorAction", new AddSelectedItemAction(this));
		aMap.put("LeftCursorAction", new ClearSelectionAction(this));
		aMap.put("RightCursorAction", new ResetSelectionAction(this));

		iMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), "UpCursorAction");
		iMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), "DownCursorAction");
		iMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0), "LeftCursorAction");

		iMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0), "RightCursorAction");
		// Tab shares the right-arrow action.
		iMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), "RightCursorAction");

		aMap.put("DownElementAction", new NextCellAction(this));
		// Ctrl with an arrow key is bound to the cell-to-cell movement actions.
		iMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, KeyEvent.CTRL_DOWN_MASK), "DownElementAction");

		aMap.put("UpElementAction", new PreviousRowAction(this));
		iMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, KeyEvent.CTRL_DOWN_MASK), "UpElementAction");

		aMap.put("LeftElementAction", new PreviousColumnAction(this));
		iMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, KeyEvent.CTRL_DOWN_MASK), "LeftElementAction");

		aMap.put("RightElementAction", new NextColumnAction(this));
		iMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, KeyEvent.CTRL_DOWN_MASK), "RightElementAction");

		// These shortcuts use the modifier mask returned by KeyModifiers.getMenuMask rather than a
		// fixed Ctrl mask.
		iMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_SLASH, KeyModifiers.getMenuMask()), "ToggleFlatten");
		aMap.put("ToggleFlatten", new ToggleFlattenAction(this));

		iMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_K, KeyModifiers.getMenuMask()), "ToggleKey");
		aMap.put("ToggleKey", new ToggleKeyAction(this));

		// Font Size actions.
		iMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_EQUALS, KeyModifiers.getMenuMask()), "IncreaseSize");
		aMap.put("IncreaseSize", new IncreaseSizeAction(this));

		iMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_MINUS, KeyModifiers.getMenuMask()), "DecreaseSize");
		aMap.put("DecreaseSize", new DecreaseSizeAction(this));
	}

	public final void dragEnter(DropTargetDragEvent event) {
		// Every drag is accepted on entry. dragOver and drop decide later whether the node can
		// actually land.
		event.acceptDrag(DnDConstants.ACTION_COPY_OR_MOVE);
	}

	public final void dragExit(DropTargetEvent event) {
		// Leaving the table fires the same code 3 ChangeEvent that the selection changes below
		// fire, so listeners refresh after the drag preview moved the selection.
		getModel2().fire(new ChangeEvent(this, getModel2(), getContext(), 3));
	}

	/**
	 * Moves the selection to the cell the dragged node would be dropped in,
	 * or clears it if the node may not be dropped there.
	 */
	public final void dragOver(DropTargetDragEvent event) {
		// Only node drags are handled. For any other flavor nothing changes, and dropAllowed keeps
		// its previous value.
		if (event.isDataFlavorSupported(NodeTransferable.DATA_FLAVOR)) {
			try {
				// Starts as allowed. Each rejecting branch below sets it back to false and clears
				// the selection before returning.
				dropAllowed = true;

				TransferData data = (TransferData) event.getTransferable().getTransferData(
						NodeTransferable.DATA_FLAVOR);
				DeckNode n = data.getNode();

				int row = rowAtPoint(event.getLocation());
				int column = columnAtPoint(event.getLocation());

				CellState cs = getContext().getCellState();
				DeckTableModel m = (DeckTableModel) getModel();

				DeckNode target = (DeckNode) m.getValueAt(row, column);
				// A rank 5517 node may hover only over a target of rank 5501, and a rank 5503 node
				// only over rank 5501 or 5504. Either is refused when its own project already
				// contains it.
				if (n.getRank() == 5517) {
					if (target == null || (target != null && target.getRank() != 5501) || n.getProject().containsNode(n)) {
						dropAllowed = false;
						clearSelection();
						return;
					}
				}
				else if (n.getRank() == 5503) {
					if (target == null || (target != null && target.getRank() != 5501 && target.getRank() != 5504) || n.getProject().containsNode(n)) {
						dropAllowed = false;
						clearSelection();
						return;
					}
				}
				Rectangle rect = null;
				// Column-major layout: rows that isDivisible(row, 2) accepts are refused only when
				// the layout is reversed.
				if (cs.isColumnMajor()) {
					int endCell = row;
					if (cs.isReversed()) {
						if (ReferenceImporter.isDivisible(endCell, 2)) {
							dropAllowed = false;
							clearSelection();
							return;
						}
					}
					if (target != null) {
						// An empty rank 5501 or 5504 target moves the selection one row down (row
						// 3 selects row 4). The scroll rectangle still uses the hovered cell.
						if (target.isEmpty() && (n.getRank() == 5501 || n.getRank() == 5504)) {
							changeSelection(row + 1, column, false, false);
							rect = getCellRect(row, column, true);
						}
						else {
							changeSelection(row, column, false, false);
							rect = getCellRect(row, column, true);
						}
					}
					else {
						// With auto-numbering, an empty cell is snapped to the slot after the
						// column's last Position. For example, a last entry at row 5 turns a
						// pointer at row 9 into row 7. An empty column snaps to row 1.
						if (getModel2().isAutoNumbering()) {
							if (cs.isReversed()) {
								gaps = ReferenceImporter.collectBySecondaryKind(m.getRoot(), column);
							}
							else {
								gaps = ReferenceImporter.collectByKind(m.getRoot(), column);
							}
							if (gaps.size() > 0) {
								Position p;
								p = (Position) gaps.get(gaps.size() - 1);
								if (p.row < row) {
									row = p.row + 2;
								}
							}
							else {
								row = 1;
							}
						}
						changeSelection(row, column, false, false);
						rect = getCellRect(row, column, true);
					}
				}
				else {
					// Do not drop in the spacer rows.
					if (!cs.isRowMajor() || cs.isReversed()) {
						if (ReferenceImporter.isDivisible(row, 2)) {
							dropAllowed = false;
							clearSelection();
							return;
						}
					}
					if (target != null) {
						if (target.isEmpty() && (n.getRank() == 5501 || n.getRank() == 5504)) {
							// Same as the column-major case, but the selection moves one column
							// right instead of one row down.
							changeSelection(row, column + 1, false, false);
							rect = getCellRect(row, column, true);
						}
						else {
							changeSelection(row, column, false, false);
							rect = getCellRect(row, column, true);
						}
					}
					else {
						// For row-major auto-numbering, the Position row field is used as a column
						// index. For example, a last entry of 3 turns a pointer at column 11 into
						// column 5; with no entries the column becomes 1.
						if (getModel2().isAutoNumbering() && cs.isRowMajor()) {
							if (cs.isReversed()) {
								gaps = ReferenceImporter.collectBySecondaryKind(m.getRoot(), row);
							}
							else {
								gaps = ReferenceImporter.collectByKind(m.getRoot(), row);
							}
							if (gaps.size() > 0) {
								Position p;
								p = (Position) gaps.get(gaps.size() - 1);
								if (p.row < column) {
									column = p.row + 2;
								}
							}
							else {
								column = 1;
							}
						}
						changeSelection(row, column, false, false);
						rect = getCellRect(row, column, true);
					}
				}
				if (rect != null) {
					// Growing the rectangle by 12 pixels each side horizontally and 18 vertically
					// also scrolls the neighbouring spacer lines into view.
					rect.grow(12, 18);
					// Scroll to cell.
					scrollRectToVisible(rect);
				}
			}
			catch (IOException e) {
				// On a failed transfer the selection stays as it is and dropAllowed remains true.
				e.printStackTrace();
			}
			catch (UnsupportedFlavorException e2) {
				e2.printStackTrace();
			}
		}
	}

	/** DropTargetListener implementation. Must not crash! **/
	public final void drop(DropTargetDropEvent dtde) {
		try {
			Transferable tr = dtde.getTransferable();
			if (tr.isDataFlavorSupported(NodeTransferable.DATA_FLAVOR)) {
				int row = rowAtPoint(dtde.getLocation());
				int column = columnAtPoint(dtde.getLocation());

				// The cell value is read before the transfer data; null means an empty cell.
				Object obj = getModel().getValueAt(row, column);
				TransferData data = (TransferData) tr
						.getTransferData(NodeTransferable.DATA_FLAVOR);
				DeckNode n = data.getNode();
				Selection source = data.getSelection();

				// On an empty cell only ranks 5501 and 5504 are moved. Other ranks fall through to
				// the acceptance below without any change to the model.
				if (obj == null) {
					if (n.getRank() == 5501 || n.getRank() == 5504) {
						boolean copy = dtde.getDropAction() == DnDConstants.ACTION_COPY;
						if (!moveElement(source, n, row, column, obj, copy)) {
							dtde.rejectDrop();
							return;
						}
					}
				}
				// Entire decks may only be dropped into
				// specifically defined containers.
				else if (n.getRank() == 5503) {
					// A rank 5503 node needs a GroupNode or Card under the pointer.
					if (!(obj instanceof GroupNode) && !(obj instanceof Card)) {
						dtde.rejectDrop();
						return;
					}
					// The node is not moved; a new CardReference to it is linked under the target.
					// When the source view shows a deck of rank 5503 or 5502, removal from that
					// source is deferred with invokeLater so it runs after this drop completes.
					if (!n.getProject().containsNode(n)) {
						DeckNode parent = (DeckNode) obj;
						parent.linkNode(new CardReference(getModel2(), n));
						repaint();
						if (source != getContext()) {
							if (source.getDeck().getRank() == 5503 || source.getDeck().getRank() == 5502) {
								getModel2().fire(new ChangeEvent(this, getModel2(), source, 0));
								SwingUtilities.invokeLater(new RemoveSourceTask(this, source, n));
							}
						}
					}
				}
				else if (n.getRank() == 5517) {
					// A rank 5517 node must land on a Card. Its source is updated only when the
					// source view shows the model's root deck.
					if (!(obj instanceof Card)) {
						dtde.rejectDrop();
						return;
					}
					if (!n.getProject().containsNode(n)) {
						DeckNode parent = (DeckNode) obj;
						parent.linkNode(new CardReference(getModel2(), n));
						repaint();
						if (source != getContext()) {
							if (source.getDeck() == getModel2().getRootDeck()) {
								getModel2().fire(new ChangeEvent(this, getModel2(), source, 0));
								SwingUtilities.invokeLater(new ItemAddTask(this, source, n));
							}
						}
					}
				}
				else if (n.getRank() != 5501 && n.getRank() != 5504) {
					// Rank 5520 is handled as a CardReference whose grandparent is the merge node.
					// Other ranks that reach this branch are accepted without any change.
					if (n.getRank() == 5520) {
						int hit = -1;
						CardReference ref = (CardReference) n;
						// Get the merge node holding the reference. If the drop hits one of its
						// slots, move the reference to that slot's position.
						DeckNode mergeNode = ref.getParent().getParent();

						// hitTestSlot tests against the drop cell's geometry and also overwrites
						// hoverItem, which is cleared again below.
						hit = hitTestSlot(dtde.getLocation(), row, column, mergeNode);
						if (hit >= 0) {
							// The slot index picks a child of the merge node's content-key node.
							// That child's index in getCopy() is taken before the reference is
							// unlinked and is then used as the insertion point.
							DeckNode key = mergeNode.findChild(BaseUtils.CONTENT_KEY);
							DeckNode ref2 = key.getChildAt(hit);
							int next = mergeNode.getCopy().indexOfChild(ref2);
							mergeNode.unlinkNode(ref);
							mergeNode.getCopy().insertChild(ref, next);
						}
						else if (mergeNode != obj) {
							mergeNode.unlinkNode(ref);
						}
						getModel2().fire(getContext());
						getModel2().fire(new ChangeEvent(this, getModel2(), getContext(), 3));
						hoverItem = null;
					}
				}
				else {
					// An occupied cell with a rank 5501 or 5504 node becomes a move, or a copy
					// when the drop action is exactly ACTION_COPY.
					boolean copy = dtde.getDropAction() == DnDConstants.ACTION_COPY;
					if (!moveElement(source, n, row, column, obj, copy)) {
						dtde.rejectDrop();
						return;
					}
				}

				// Acceptance comes only after the model has changed, and focus returns to the
				// table so its key bindings work again.
				dtde.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
				requestFocus();
				dtde.getDropTargetContext().dropComplete(true);
				dropAllowed = false;
				return;
			}
		}
		catch (IOException e) {
		}
		catch (UnsupportedFlavorException e1) {
		}
		catch (InvalidDnDOperationException e) {
		}

		// Reached after a caught transfer failure or when the flavor is not a node. rejectDrop
		// itself can throw, for example after acceptDrop has already run, and that failure is
		// ignored.
		try {
			dropAllowed = false;
			dtde.rejectDrop();
		}
		catch (Exception e2) {
		}
	}

	public final void dropActionChanged(DropTargetDragEvent dtde) {
	}

	/**
	 * DragSourceListener implementation.
	 */
	public final void dragDropEnd(DragSourceDropEvent dsde) {
	}

	public final void dragEnter(DragSourceDragEvent dsde) {
	}

	public final void dragExit(DragSourceEvent dse) {
	}

	public final void dragOver(DragSourceDragEvent dsde) {
	}

	public final void dropActionChanged(DragSourceDragEvent dsde) {
	}

	/**
	 * Start dragging the node under the drag origin.
	 */
	public final void dragGestureRecognized(DragGestureEvent event) {
		Point p = event.getDragOrigin();

		int row = rowAtPoint(p);
		int column = columnAtPoint(p);

		// rowAtPoint and columnAtPoint return -1 outside any cell, so such gestures are ignored
		// along with rows past the end.
		if (column < 0 || row < 0 || row >= getRowCount()) {
			return;
		}

		DeckNode n = (DeckNode) getModel().getValueAt(row, column);
		// Don't drag empty cells.
		if (n == null || n.getRank() == 5505) {
			return;
		}
		// The payload pairs this view's Selection with the node, and drop uses it to update the
		// source view.
		NodeTransferable node = new NodeTransferable(new TransferData(getContext(), n));
		int hit = -1;

		// Drag a single reference out of a merge node.
		if (n != null && n.hasName(BaseUtils.CONTENT_KEY)) {
			hit = hitTestSlot(p, row, column, n);
			if (hit >= 0) {
				NodeTransferable t = new NodeTransferable(new TransferData(getContext(), hoverItem));
				if (DragSource.isDragImageSupported()) {
					dragSource.startDrag(event, DragSource.DefaultMoveDrop, hoverItem.getTarget().getIcon().getImage(), new Point(8, 8), t, this);
				}
				else {
					dragSource.startDrag(event, DragSource.DefaultMoveDrop, t, this);
				}
				return;
			}
		}

		// The copy cursor appears only when the gesture action is exactly ACTION_COPY; every other
		// action shows the move cursor.
		Cursor c = DragSource.DefaultMoveDrop;

		// Show a copy cursor when the gesture asks for a copy.
		if (event.getDragAction() == DnDConstants.ACTION_COPY) {
			c = DragSource.DefaultCopyDrop;
		}
		// Platforms without drag-image support show the cursor alone.
		if (DragSource.isDragImageSupported()) {
			dragSource.startDrag(event, c, n.getIcon().getImage(), new Point(8, 8), node, this);
		}
		else {
			dragSource.startDrag(event, c, node, this);
		}
	}

	/**
	 * Return the index of the merge slot under the given point, or -1.
	 * The hit reference is remembered as the hover item.
	 */
	private int hitTestSlot(Point p, int row, int column, DeckNode n) {
		if (n == null) {
			return -1;
		}

		// The slot strip is right-aligned inside a width of zoom * 10 + 70, the same formula
		// setScale uses. For example, zoom 4, cellWidth 20 and three slots give thumbWidth 66, so
		// the strip starts at r.x + 110 - 66 - offsetX - insets.right.
		CellState cs = getContext().getCellState();
		Rectangle r = getCellRect(row, column, true);
		CellStyle style = CellStyle.of(cs.getStyle());

		DeckNode key = n.findChild(BaseUtils.CONTENT_KEY);

		int width = (cs.getZoom() * 10 + 70);
		int thumbWidth = (style.cellWidth + 2) * key.getCount();
		Rectangle rr;
		// An empty node uses the active insets and a strip 3 pixels lower and 3 pixels taller;
		// otherwise the inactive insets are used and the strip is aligned with the cell top.
		if (n.isEmpty()) {
			rr = new Rectangle(new Point(r.x + (width - thumbWidth - style.offsetX - style.activeInsets.right),
					r.y + 3), new Dimension(thumbWidth, style.cellHeight + 3));
		}
		else {
			rr = new Rectangle(new Point(r.x + (width - thumbWidth - style.offsetX - style.inactiveInsets.right),
					r.y), new Dimension(thumbWidth, style.cellHeight));
		}

		// Find the hot spot.
		if (rr.contains(p)) {
			// Each slot is cellWidth + 2 pixels wide. With cellWidth 20, an offset of 45 gives 45
			// / 22 = 2, the third slot. Because the strip is exactly count slots wide, the index
			// stays below the child count.
			int index = (p.x - rr.x) / (style.cellWidth + 2);
			hoverItem = (CardReference) key.getChildAt(index);
			return index;
		}
		return -1;
	}

	/**
	 * Move an element into a new cell or deck.
	 * @param source Selection the element comes from.
	 * @param n Element being moved.
	 * @param row Drop table row.
	 * @param col Drop table column.
	 * @param target Drop target object
	 * @param copy True to make a copy and leave original intact; false to move it.
	 */
	protected final boolean moveElement(Selection source, DeckNode n, int row, int col, Object target, boolean copy) {
		// Dropping a node onto itself is refused.
		if (n == target) {
			return false;
		}
		boolean adjusted = false;
		// In a grid, a drop on a spacer index (the column when column-major, otherwise the row)
		// sets adjusted so that a new column is opened later. Without a grid, such a drop is
		// refused outright.
		if (getContext().getCellState().hasGrid()) {
			if (getContext().getCellState().isColumnMajor()) {
				int c = col;
				if (ReferenceImporter.isDivisible(col, 2)) {
					adjusted = true;
				}
			}
			else {
				int r = row;
				if (ReferenceImporter.isDivisible(row, 2)) {
					adjusted = true;
				}
			}
		}
		else {
			int r = row;
			// Do not allow dropping in every 2nd row.
			if (ReferenceImporter.isDivisible(row, 2)) {
				return false;
			}
		}

		DeckNode copyNode = n;
		DeckNode parent = null;
		DeckNode reference = null;

		CellState cs = getContext().getCellState();
		DeckTableModel m = (DeckTableModel) getModel();

		if (cs.hasGrid()) {
			// Swap the coordinates unless the layout is row major.
			if (!getContext().getCellState().isRowMajor()) {
				int spanRow = row;
				row = col;
				col = spanRow;
			}
			if (cs.isReversed()) {
				if (target != null && target instanceof GroupNode) {
					reference = (DeckNode) target;
				}
				else if (target == null) {
					// The root's children are scanned from last to first for the first one whose
					// reversed style comes before the drop point: same column and an earlier row,
					// or any earlier column. For example, with row 3 and col 7, a child at column
					// 3 row 5 qualifies, and so does one at column 1.
					for (int scan = m.getRoot().getCount() - 1; scan >= 0; scan--) {
						DeckNode ci = m.getRoot().getChildAt(scan);
						if (ci.getReversedStyle() != null && ci != n) {
							if (ci.getReversedStyle().column == row && ci.getReversedStyle().row < col) {
								reference = ci;
								break;
							}
							else if (ci.getReversedStyle().column < row) {
								reference = ci;
								break;
							}
						}
					}
				}
				else {
					reference = (DeckNode) target;
				}
				if (reference != null) {
					parent = reference.getParent();
				}
				else {
					parent = getModel2().getDefaultParent();
				}

				// Enable editing now.
				ItemActions.enableEditing(getModel2());

				// Make a copy of the node to drop here.
				if (copy) {
					copyNode = (DeckNode) n.copyInPlace(getModel2());
				}
				else {
					getModel2().detachItems(source, new DeckNode[]{n},
							false, false);
				}

				// Include in deck at the correct position referencing existing nodes.
				getModel2().placeItem(getContext(), parent, reference, copyNode, false);
				// Nodes that end up under the default parent get a white background.
				if (copyNode.getParent() == getModel2().getDefaultParent()) {
					copyNode.setBackground(Color.white);
				}

				// Add the node to the target position.
				int ro = 1;
				int co = 1;
				if (reference != null && reference.getStyle() != null) {
					ro = reference.getStyle().row + 2;
					co = reference.getStyle().column;
				}
				Position d = new Position(ro, co);
				copyNode.setStyle(d);

				// Shift overlapping items.
				ReferenceImporter.resolveOverlap(parent, d);
				if (getModel2().isAutoNumbering()) {
					ReferenceImporter.renumberGroups(n.getParent(), n.getStyle().column);
				}
			}
			else {
				// Scan existing cards for last position in group.
				if (target != null && target instanceof GroupNode) {
					reference = (DeckNode) target;
					parent = reference;
				}
				else if (target == null) {
					parent = getContext().getDeck();
					for (int i = parent.getChildren().size() - 1; i >= 0; i--) {
						DeckNode ci = parent.getChildAt(i);
						if (ci.getStyle() != null && ci != n) {
							if (ci.getStyle().column == row && ci.getStyle().row < col) {
								reference = ci;
								break;
							}
							else if (ci.getStyle().column < row) {
								reference = ci;
								break;
							}
						}
					}
				}
				else {
					reference = (DeckNode) target;
					parent = reference.getParent();
				}

				// Cannot drop on a card at its parent position!
				if (n.isSiblingOf(parent)) {
					return false;
				}

				// Enable editing now.
				ItemActions.enableEditing(getModel2());

				// Make a copy of this node to drop here.
				if (copy) {
					copyNode = (DeckNode) n.copyInPlace(getModel2());
				}
				else {
					getModel2().detachItems(source, new DeckNode[]{n},
							false, false);
				}

				// Include in deck at the correct position referencing existing nodes.
				getModel2().placeItem(getContext(), parent, reference, copyNode, false);
				if (copyNode.getParent() == getModel2().getDefaultParent()) {
					copyNode.setBackground(Color.white);
				}

				// When the node goes into a group, insertAfter places it in the group, and no
				// style position is computed here.
				if (reference == parent) {
					ReferenceImporter.insertAfter(parent, copyNode, false);
					if (getModel2().isAutoNumbering()) {
						ReferenceImporter.renumberGroups(n.getParent(), n.getStyle().column);
					}
				}
				else {
					boolean repaired = false;
					// A drop on a spacer opens a column: every child at or right of column row + 1
					// moves two columns right, and the node takes row 1 of that column. For
					// example, dropping on spacer 4 moves columns 5 and 7 to 7 and 9 and puts the
					// node at 1,5.
					if (adjusted) {
						// Make room for the new column.
						int c = row + 1;
						for (Iterator it = parent.getChildren().iterator(); it.hasNext();) {
							DeckNode ci = (DeckNode) it.next();
							if (ci.getStyle() != null) {
								if (ci.getStyle().column >= c) {
									ci.getStyle().column += 2;
								}
							}
						}
						copyNode.setStyle(new Position(1, row + 1));
						if (getModel2().isAutoNumbering()) {
							ReferenceImporter.renumberGroups(parent, n.getStyle().column);
						}
					}
					else {
						// Row choice: with auto-numbering, one slot after the reference; otherwise
						// one slot after an occupied target's row, or for an empty cell the drop
						// index rounded up to an element index (6 becomes 7, 5 stays 5).
						int r = 1;
						if (getModel2().isAutoNumbering()) {
							if (reference != null && reference.getStyle() != null) {
								r = reference.getStyle().row + 2;
							}
						}
						else {
							if (target != null) {
								if (target instanceof DeckNode) {
									DeckNode last = (DeckNode) target;
									r = last.getStyle().row + 2;
								}
							}
							else {
								if (ReferenceImporter.isDivisible(col, 2)) {
									r = col + 1;
								}
								else {
									r = col;
								}
							}
						}
						Position d = new Position(r, row);
						copyNode.setStyle(d);
						// Shift overlapping items.
						if (ReferenceImporter.resolveOverlap(parent, d)) {
							repaired = true;
						}
						// Both columns are renumbered, so after a move the column the node left is
						// numbered again as well.
						if (getModel2().isAutoNumbering()) {
							ReferenceImporter.renumberGroups(parent, copyNode.getStyle().column);
							ReferenceImporter.renumberGroups(parent, n.getStyle().column);
						}
					}

					if (repaired) {
						getModel2().fire(new ChangeEvent(getModel2(), getModel2(), getContext(), 10));
					}
				}

			}
		}
		else {
			if (cs.isReversed()) {
				DeckNode ts = (DeckNode) target;
				parent = getModel2().getDefaultParent();
				if (ts == null) {
					// With no target, the nearest element searching leftwards becomes the
					// reference; the parent stays the default parent when none is found.
					ts = findNearestElement(ts, row, col);
				}

				// Target could still be null.
				if (ts != null) {
					parent = ts.getParent();
				}

				// Enable editing now.
				ItemActions.enableEditing(getModel2());

				// Make a copy of this node.
				if (copy) {
					copyNode = (DeckNode) n.copyInPlace(getModel2());
				}
				else {
					getModel2().detachItems(source, new DeckNode[]{n},
							false, false);
				}

				reference = ts;
				getModel2().placeItem(getContext(), parent, reference, copyNode, false);

				if (copyNode.getParent() == getModel2().getDefaultParent()) {
					copyNode.setBackground(Color.white);
				}

				// The node is placed under the reference first, then insertAfter positions it in
				// the parent.
				ReferenceImporter.insertAfter(parent, copyNode, false);
				if (getModel2().isAutoNumbering()) {
					ReferenceImporter.renumberGroups(n.getParent(), n.getStyle().column);
				}
			}
			else {
				if (target != null && target instanceof GroupNode) {
					reference = (DeckNode) target;
					parent = reference;
				}
				else if (target == null) {
					parent = getContext().getDeck();
					// An empty cell in this layout uses the current deck as parent and the nearest
					// element to the left as the reference.
					reference = findNearestElement(reference, row, col);
				}
				else {
					reference = (DeckNode) target;
					parent = reference.getParent();
				}

				// Cannot drop on a card at its parent position!
				if (n.isSiblingOf(parent)) {
					return false;
				}

				// Enable editing now.
				ItemActions.enableEditing(getModel2());

				// Make a copy of this node to drop here.
				if (copy) {
					copyNode = (DeckNode) n.copyInPlace(getModel2());
				}
				else {
					getModel2().detachItems(source, new DeckNode[]{n},
							false, false);
				}

				getModel2().placeItem(getContext(), parent, reference, copyNode, false);

				if (copyNode.getParent() == getModel2().getDefaultParent()) {
					copyNode.setBackground(Color.white);
				}

				ReferenceImporter.insertAfter(parent, copyNode, false);
				if (getModel2().isAutoNumbering()) {
					ReferenceImporter.renumberGroups(n.getParent(), n.getStyle().column);
				}
			}
		}

		// Clear the selection of the source.
		if (source != null && source != getContext()) {
			source.select(null, 3);
			getModel2().fire(source);
			getModel2().fire(new ChangeEvent(this, getModel2(), source, 3));
		}

		// After a drop into a group, the group is selected; otherwise the placed node is selected,
		// which is the duplicate when copying.
		if (reference != null && reference == parent) {
			getContext().select(new DeckNode[] { reference }, 2);
			getModel2().fire(getContext());
			getModel2().fire(new ChangeEvent(this, getModel2(), getContext(), 3));
		}
		else {
			getContext().select(new DeckNode[] { copyNode }, 2);
			getModel2().fire(getContext());
			getModel2().fire(new ChangeEvent(this, getModel2(), getContext(), 3));
		}

		return true;
	}

	/**
	 * Find element nearest to this one.
	 * @param n
	 * @param row
	 * @param col
	 */
	private DeckNode findNearestElement(DeckNode n, int row, int col) {
		// Only search backwards.
		if (col == 0 && row == 1) {
			// The cell at row 1, column 0 has nothing before it, so n is returned unchanged.
			return n;
		}
		// From column 0 the search wraps to the element row two rows up, starting at the column
		// count.
		if (col == 0) {
			row -= 2;
			col = getColumnCount();
		}
		int c = 1;
		// Columns col - 1 down to 1 are checked; column 0 is never read. For example, col 5 checks
		// 4, 3, 2, 1. The result is null when all are empty, and a non-null n is returned without
		// searching.
		while (n == null && col > c) {
			n = (DeckNode) getModel().getValueAt(row, col - c++);
		}
		return n;
	}

	/**
	 * Get the selected elements. A single empty cell yields a temporary
	 * group of the elements before it.
	 */
	public final DeckNode[] getSelectedElements() {
		DeckNode[] rows = null;
		Vector sel = selection;

		int count = 0;
		boolean isGrid = getContext().getCellState().hasGrid();
		boolean isColumnMajor = getContext().getCellState().isColumnMajor();

		// A single occupied cell returns its node. A single empty cell returns a PlaceholderNode
		// holding the element found by walking backwards from it.
		if (sel.size() == 1) {
			IntPair pair = (IntPair) sel.firstElement();
			Object o = getModel().getValueAt(pair.row, pair.column);
			int editRow = pair.row;
			int editColumn = pair.column;

			// This already returns a DeckNode. Otherwise create a temporary group.
			if (o == null) {
				DeckNode copy = new PlaceholderNode(getModel2());
				// A spacer index is first bumped to the next element index.
				if (isColumnMajor && ReferenceImporter.isDivisible(editRow, 2)) {
					editRow++;
				}
				if (isGrid && !isColumnMajor && ReferenceImporter.isDivisible(editColumn, 2)) {
					editColumn++;
				}
				// Column-major grids step two rows up and wrap to the previous column at the top.
				// Other grids step two columns left, and layouts without a grid step one column
				// left, both wrapping to the previous element row. The loop stops at the first
				// element it finds, so the placeholder holds at most one child.
				while (o == null && editRow >= 0 && editColumn >= 0) {
					if (isGrid) {
						if (isColumnMajor) {
							if (editRow <= 1) {
								editRow = getRowCount() - 2;
								editColumn -= 2;
							}
							else {
								editRow -= 2;
							}
						}
						else {
							if (editColumn <= 1) {
								editColumn = getColumnCount() - 2;
								editRow -= 2;
							}
							else {
								editColumn -= 2;
							}
						}
					}
					else {
						if (editColumn <= 1) {
							editRow -= 2;
							editColumn = getColumnCount() - 2;
						}
						else {
							editColumn--;
						}
					}
					o = getModel().getValueAt(editRow, editColumn);
					if (o != null) {
						copy.getChildren().add((DeckNode) o);
					}
					// In a grid the placeholder's style is set to the selected cell, with its
					// index rounded up to an element index.
					if (isGrid) {
						if (isColumnMajor) {
							int cc = pair.row;
							if (ReferenceImporter.isDivisible(cc, 2)) {
								cc++;
							}
							copy.setStyle(new Position(cc, pair.column));
						}
						else {
							int cc = pair.column;
							if (ReferenceImporter.isDivisible(cc, 2)) {
								cc++;
							}
							copy.setStyle(new Position(cc, pair.row));
						}
					}
				}
				return new DeckNode[] { copy };
			}
			else {
				return new DeckNode[] { (DeckNode) o };
			}
		}

		// With several cells selected, nodes are gathered into a grid indexed by row and column,
		// so the result is ordered row by row and then by column, whatever the order of selection.
		// The result is null when nothing, or only empty cells, is selected.
		Object[][] sparse = new Object[getRowCount()][getColumnCount()];
		for (int i = 0; i < sel.size(); i++) {
			IntPair pair = (IntPair) sel.get(i);

			Object o = getModel().getValueAt(pair.row, pair.column);
			if (o instanceof DeckNode) {
				sparse[pair.row][pair.column] = o;
				count++;
			}
		}

		if (count > 0) {
			rows = new DeckNode[count];
			int z = 0;
			for (int r = 0; r < sparse.length; r++) {
				for (int c = 0; c < sparse[r].length; c++) {
					Object o = sparse[r][c];
					if (o != null) {
						rows[z++] = (DeckNode) o;
					}
				}
			}
		}
		return rows;
	}

	/**
	 * Test whether a cell is explicitly selected.
	 * Once a non-contiguous range is selected we need to keep
	 * track selected elements.
	 */
	@Override
	public final boolean isCellSelected(int row, int column) {
		// The answer comes only from the selection list, by linear scan, and never from the JTable
		// selection model.
		for (int i = 0; i < selection.size(); i++) {
			IntPair pair = (IntPair) selection.get(i);
			if (pair.matches(row, column)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Remove a range of selected elements.
	 */
	@Override
	public final void removeRowSelectionInterval(int start, int end) {
		super.removeRowSelectionInterval(start, end);
		// Scan selected cells and remove them.
		for (int i = selection.size() - 1; i >= 0; i--) {
			IntPair pair = (IntPair) selection.get(i);
			boolean match = true;
			if (pair.row < start || pair.row > end)
				match = false;
			if (match) {
				selection.remove(pair);
			}
		}
	}

	/**
	 * Get the range selected rows.
	 */
	@Override
	public final Vector getRows() {
		// This returns the selection list itself, so changes a caller makes to it change the
		// selection.
		return selection;
	}

	/**
	 * Add a specific cell to the range selection.
	 */
	public final void addCellToSelection(int row, int column) {
		IntPair pair = new IntPair(row, column);
		// Duplicates are kept out by IntPair.equals, as called through Vector.contains.
		if (!selection.contains(pair)) {
			selection.add(pair);
		}
	}

	/**
	 * Override to handle range selections.
	 */
	@Override
	public final void changeSelection(int row, int column, boolean extend, boolean range) {
		IntPair pair = new IntPair(row, column);

		// A plain change replaces the whole selection with the one cell.
		if (!extend && !range) {
			clearSelectionList();
			selection.add(pair);
		}
		else if (!extend && range) {
			// Start from the selected cells to the left in the same row.
			Vector cells = new Vector();
			for (int i = 0; i < selection.size(); i++) {
				IntPair ip = (IntPair) selection.get(i);
				if (ip.row == row && ip.column < column) {
					cells.add(ip);
				}
			}

			int direction = 1;
			// Otherwise search the rows above, skipping the spacer rows.
			for (int i = row - 1; i >= 0 && cells.isEmpty(); i--) {
				if (!ReferenceImporter.isDivisible(i, 2)) {
					cells = cellsInRow(i);
				}
			}
			// Try the rows below.
			if (cells.isEmpty()) {
				direction = -1;
				for (int i = row + 1; i < getRowCount() && cells.isEmpty(); i++) {
					if (!ReferenceImporter.isDivisible(i, 2)) {
						cells = cellsInRow(i);
					}
				}
			}
			if (cells.isEmpty()) {
				cells = cellsInRow(row);
			}

			// Looking forward, limit is the rightmost anchor column, starting from -1. Looking
			// backward, it is the leftmost, starting from the column count. anchorRow ends as the
			// row of the last anchor cell.
			int limit = -1;
			if (direction < 0) {
				limit = getColumnCount();
			}
			int anchorRow = -1;
			for (int i = 0; i < cells.size(); i++) {
				IntPair celli = (IntPair) cells.get(i);
				anchorRow = celli.row;
				if (direction > 0) {
					if (celli.column > limit)
						limit = celli.column;
				}
				else {
					if (celli.column < limit)
						limit = celli.column;
				}
			}

			// Add cells between the anchor and the new cell.
			if (direction > 0) {
				for (int r = anchorRow; r < row; r++) {
					int c = 0;
					if (!ReferenceImporter.isDivisible(r, 2)) {
						if (r == anchorRow) {
							c = limit + direction;
						}
						// Go to end of row.
						for (; c < getColumnCount(); c++) {
							if (!ReferenceImporter.isDivisible(c, 2)) {
								addCellToSelection(r, c);
							}
						}
					}
				}
				// Fill the current row up to the column.
				int c = 0;
				if (anchorRow == row) {
					c = limit + direction;
				}
				for (; c <= column; c++) {
					if (!ReferenceImporter.isDivisible(c, 2)) {
						addCellToSelection(row, c);
					}
				}
			}
			else {
				// Backward fill covers the rows between the click and the anchor. On the anchor
				// row it stops before limit. With nothing selected anywhere, only the clicked
				// column to the end of its row is selected.
				for (int r = row + 1; r <= anchorRow; r++) {
					int c = getColumnCount();
					if (!ReferenceImporter.isDivisible(r, 2)) {
						if (r == anchorRow) {
							c = limit + direction;
						}
						for (int q = 0; q < c; q++) {
							if (!ReferenceImporter.isDivisible(q, 2)) {
								addCellToSelection(r, q);
							}
						}
					}
				}
				// Fill the current row to the right.
				int c = getColumnCount();
				if (anchorRow == row) {
					c = limit + direction;
				}
				for (int q = column; q < c; q++) {
					if (!ReferenceImporter.isDivisible(q, 2)) {
						addCellToSelection(row, q);
					}
				}
			}
		}
		else if (extend && !range) {
			// Extend without range toggles the one cell.
			if (selection.contains(pair)) {
				selection.remove(pair);
			}
			else {
				selection.add(pair);
			}
		}
		else if (extend && range) {
			// Extend together with range behaves like a plain change.
			clearSelectionList();
			selection.add(pair);
		}
		// The selection list is not a JTable selection model, so the table must be repainted
		// explicitly after every change.
		repaint();
	}

	private void clearSelectionList() {
		super.clearSelection();
		// A null check is needed because this can run before the constructor assigns the selection
		// list.
		if (selection != null)
			selection.clear();
	}

	/**
	 * Clear the complete selection and repaint.
	 */
	@Override
	public final void clearSelection() {
		super.clearSelection();
		if (selection != null)
			selection.clear();
		repaint();
	}

	@Override
	public final void selectAll() {
		// Select-all selects the context deck's children through the context, using code 2, rather
		// than through table cells.
		DeckNode[] nx = new DeckNode[getContext().getDeck().getChildren().toArray().length];
		Object[] ax = getContext().getDeck().getChildren().toArray();
		for (int i = 0; i < ax.length; i++) {
			nx[i] = (DeckNode) ax[i];
		}
		getContext().select(nx, 2);
		getModel2().fire(getContext());
		getModel2().fire(new ChangeEvent(this, getModel2(), getContext(), 3));
	}

	@Override
	public final void setTextStyleRow(int spanRows) {
		// The value is applied as the model's column count, and only when the model is a
		// GridModel.
		if (getModel() instanceof GridModel) {
			((GridModel) getModel()).setColumnCount(spanRows);
		}
	}

	@Override
	public final void setScale(int index, double ratio) {
		// Only indexes 1 to 40 are accepted. The width is 10 * index + 70 and the height is the
		// width times ratio, truncated: index 4 with ratio 0.75 gives 110 by 82. Nothing is laid
		// out again until refresh and setRowCount run.
		if (index <= 0 || index > 40)
			return;
		int x = 10 * index + 70;
		Dimension size = new Dimension(x, (int) (x * ratio));
		elementSize = size;
	}

	@Override
	public final Dimension computeSize() {
		// This returns the stored Dimension itself, not a copy.
		return elementSize;
	}

	/**
	 * Set the row heights. Even rows are thin spacer rows.
	 */
	@Override
	public final void refresh() {
		int rows = getRowCount();
		if (rows > 0) {
			// Element rows take the element height. Spacer rows take 6 pixels, except in a grid:
			// with span 1 the first is 6 and the rest 12, and with any other span the first is 12
			// and the rest 6.
			for (int r = 0; r < rows; r++) {
				if (ReferenceImporter.isDivisible(r, 2)) {
					if (getModel2() != null && getContext().getCellState().hasGrid()) {
						if (getContext().getCellState().getSpan() == 1) {
							if (r == 0) {
								this.setRowHeight(r, 6);
							}
							else {
								this.setRowHeight(r, 12);
							}
						}
						else {
							if (r == 0) {
								this.setRowHeight(r, 12);
							}
							else {
								this.setRowHeight(r, 6);
							}
						}
					}
					else {
						this.setRowHeight(r, 6);
					}
				}
				else {
					this.setRowHeight(r, elementSize.height);
				}
			}
		}
	}

	/**
	 * Set the column widths. The last column gets the given width.
	 */
	@Override
	public final synchronized void setRowCount(int spanColumns) {
		// The parameter is the fixed width given to the model's last column.
		TableColumnModel cm = getColumnModel();
		CellState cs = getContext().getCellState();

		// TableColumns are created on demand up to the model's count. Equal minimum, maximum and
		// preferred widths pin each column against user resizing.
		for (int i = 0; i < getModel().getColumnCount(); i++) {
			TableColumn column;
			// Check first whether the column must be added.
			if (i < cm.getColumnCount()) {
				column = cm.getColumn(i);
			}
			else {
				column = new TableColumn(i);
				cm.addColumn(column);
			}
			if (i == getModel().getColumnCount() - 1) {
				column.setMaxWidth(spanColumns);
				column.setMinWidth(spanColumns);
				column.setPreferredWidth(spanColumns);
			}
			else if (ReferenceImporter.isDivisible(i, 2)) {
				int size = 6;
				if (getModel2() != null && cs.hasGrid()) {
					if (cs.isColumnMajor()) {
						if (i != 0) {
							size = 12;
						}
						else {
							size = 6;
						}
					}
					else {
						// In a row-major grid the first spacer column holds text, so its width is
						// the text height measured at the state's font size plus 2, or 18 when
						// there are no items.
						if (i == 0) {
							// Adjust width to text size.
							if (cs.getItems().size() > 0) {
								FontMetrics fm = getFontMetrics(getFont().deriveFont((float) cs.getFontSize()));
								int h = cs.measureHeight(fm);
								size = 2 + h;
							}
							else {
								size = 18;
							}
						}
						else {
							size = 6;
						}
					}
				}
				column.setMaxWidth(size);
				column.setMinWidth(size);
				column.setPreferredWidth(size);
			}
			else {
				// Element columns take the width of one element cell.
				int w1 = elementSize.width;
				column.setMaxWidth(w1);
				column.setMinWidth(w1);
				column.setPreferredWidth(w1);
			}
		}
		// trim off the excess columns.
		if (getModel().getColumnCount() < cm.getColumnCount()) {
			int c = -1;
			if ((c = cm.getColumnCount()) <= 0) {
				return;
			}
			for (int i = c - 1; (i >= getModel().getColumnCount() & i >= 0) && i <= cm.getColumnCount(); i--) {
				try {
					TableColumn next = cm.getColumn(i);
					cm.removeColumn(next);
				}
				catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Collects the selected pairs in the given row, in selection order.
	 */
	private Vector cellsInRow(int row) {
		Vector v = new Vector();
		for (int i = 0; i < selection.size(); i++) {
			IntPair pair = (IntPair) selection.get(i);
			if (pair.row == row) {
				v.add(pair);
			}
		}
		return v;
	}

	final IntPair getLastCell() {
		if (selection.size() == 0) {
			return NO_CELL;
		}
		IntPair hilas = NO_CELL;
		// The first pair with the largest row wins. The rightmost pair in that row is then
		// returned, and it is the selection's own object.
		for (int i = 0; i < selection.size(); i++) {
			IntPair pair = (IntPair) selection.get(i);
			if (pair.row > hilas.row) {
				hilas = pair;
			}
		}
		IntPair highest = new IntPair(hilas.row, -1);
		Vector cellsInRow = cellsInRow(highest.row);
		for (int i = 0; i < cellsInRow.size(); i++) {
			IntPair pair = (IntPair) cellsInRow.get(i);
			if (pair.column > highest.column) {
				highest = pair;
			}
		}
		return highest;
	}

	@Override
	public final void setTextStyle(Font font, Color foreground) {
		setFont(font);
		setForeground(foreground);
	}

	/**
	 * Kick off a hover-over popup programmatically.
	 */
	public final void showTooltipAt(DeckNode n, int row, int col, String face) {
		if (n == null) {
			return;
		}
		Rectangle r = getCellRect(row, col, true);
		// The popup sits 20 pixels right of the cell's left edge and 6 pixels down for empty
		// nodes, or 4 otherwise.
		if (n.isEmpty()) {
			showPopup(new Point(r.x + 20, r.y + 6), n, face);
		}
		else {
			showPopup(new Point(r.x + 20, r.y + 4), n, face);
		}
	}

	public final void hideTooltips() {
		if (glassPane != null && glassPane.isVisible()) {
			glassPane.setVisible(false);
		}
		if (popupWindow != null && popupWindow.isVisible()) {
			popupWindow.setVisible(false);
		}
		// Focus returns to the table, and HidePopupsTask runs later on the event thread. Unlike
		// hidePopups, this does not reset editing.
		requestFocus();
		SwingUtilities.invokeLater(new HidePopupsTask(this));
	}

	public final void refreshElement(DeckNode node, DeckNode copy) {
		if (editedElement != null) {
			// Only the node currently open in the popup is updated. Its name, label and a clone of
			// the layout are copied from copy, and a failed clone leaves the old layout in place.
			if (node.equals(editedElement)) {
				editedElement.setName(copy.getName());
				editedElement.setLabel(copy.getLabel());
				try {
					editedElement.setLayout((Layout) copy.getLayout().clone());
				}
				catch (Exception e) {
				}
				if (getModel2() != null) {
					// A NodeEvent with code 1, a context refresh and a code 3 ChangeEvent with the
					// deck as source are fired in that order; commitEdit fires the same sequence.
					getModel2().fire(new NodeEvent(this, getContext(), editedElement, 1));
					getModel2().fire(getContext());
					getModel2().fire(new ChangeEvent(getContext().getDeck(), getModel2(), getContext(), 3));
				}
			}
		}
	}

	protected final void showPopup(Point p, DeckNode n, String face) {
		editedElement = n;

		// Position the popup so that it is always visible.
		// Align it so that it starts at the element and ends to the
		// left if it goes over the edge of the screen.
		int w = Snc.getController().getPopupWidth();
		Dimension dimension = KeyModifiers.getScreenSize();
		Point screenPoint = getLocationOnScreen();
		// The left edge is clamped so the popup's right edge stays on screen: x = min(screenWidth
		// - w, tableX + p.x). The popup goes 20 pixels below the point unless its 250 pixel height
		// would pass the bottom; then its top is y - 270, as in 900 becoming 630 on a 1080 pixel
		// screen.
		screenPoint.x = Math.min(dimension.width - w, screenPoint.x + p.x);
		int y = screenPoint.y + p.y;
		if (y + 250 + 20 > dimension.height) {
			screenPoint.y = y - 250 - 20;
		}
		else {
			screenPoint.y = y + 20;
		}

		// Lazy load the glass pane.
		if (glassPane == null) {
			glassPane = Snc.getFrame().getGlassPane();
			glassPane.addMouseListener(new GlassPaneMouseListener(this));
		}
		// The glass pane is shown while the popup is open, and its listener was added only on the
		// first call.
		glassPane.setVisible(true);

		// A single popup window is created once and moved about.
		if (popupWindow == null) {
			popupWindow = new JWindow(Snc.getFrame());
			if (previewPanel == null) {
				previewPanel = new DeckEditor(this, w);
			}
			popupWindow.getContentPane().add(previewPanel);
			popupWindow.setBounds(screenPoint.x, screenPoint.y, w, 250);
		}
		else {
			popupWindow.setLocation(screenPoint);
		}
		popupWindow.setVisible(true);
		// The panel is filled only after the window is visible.
		previewPanel.show(getModel2(), n, face);
	}

	final boolean isDropAllowed() {
		return dropAllowed;
	}

	final void hidePopups() {
		if (glassPane != null && glassPane.isVisible()) {
			glassPane.setVisible(false);
		}
		if (popupWindow != null && popupWindow.isVisible()) {
			popupWindow.setVisible(false);
		}
		// Unlike hideTooltips, this resets the editing flag and schedules no deferred task.
		editing = false;
		requestFocus();
	}

	/**
	 * Return the cell above the last selected cell, or NO_CELL.
	 */
	final IntPair getCellAbove() {
		IntPair cell = getLastCell();
		// Nothing is returned when the last cell is already on the top element row.
		if (!cell.equals(NO_CELL) && cell.row > 1) {
			cell.row -= 2;
			CellState cs = getContext().getCellState();
			DeckTableModel m = (DeckTableModel) getModel();
			// In row-major auto-numbering, the column is snapped to the slot after the last
			// Position in the new row, or to 1 if that row is empty. For example, 5,9 with a last
			// entry of 3 becomes 3,5.
			if (cs.isRowMajor() && getModel2().isAutoNumbering()) {
				gaps = null;
				if (cs.isReversed()) {
					gaps = ReferenceImporter.collectBySecondaryKind(m.getRoot(), cell.row);
				}
				else {
					gaps = ReferenceImporter.collectByKind(m.getRoot(), cell.row);
				}
				if (gaps.size() > 0) {
					Position p = (Position) gaps.get(gaps.size() - 1);
					if (p.row < cell.column) {
						cell.column = p.row + 2;
					}
				}
				else {
					cell.column = 1;
				}
			}
			return cell;
		}
		return NO_CELL;
	}

	/**
	 * Return the cell below the last selected cell, or NO_CELL.
	 */
	final IntPair getCellBelow() {
		IntPair cell = getLastCell();
		if (cell.equals(NO_CELL)) {
			return NO_CELL;
		}
		CellState cs = getContext().getCellState();
		DeckTableModel m = (DeckTableModel) getModel();
		// In column-major auto-numbering the bottom edge is the slot after the column's last
		// Position, or row 1 for an empty column. Otherwise the bottom edge is row getRowCount() -
		// 2, the last element row.
		if (cs.isColumnMajor() && getModel2().isAutoNumbering()) {
			gaps = null;
			if (cs.isReversed()) {
				gaps = ReferenceImporter.collectBySecondaryKind(m.getRoot(), cell.column);
			}
			else {
				gaps = ReferenceImporter.collectByKind(m.getRoot(), cell.column);
			}
			if (gaps.size() > 0) {
				Position p = (Position) gaps.get(gaps.size() - 1);
				if (cell.row >= p.row + 2) {
					return NO_CELL;
				}
			}
			else if (cell.row == 1) {
				return NO_CELL;
			}
		}
		else if (cell.row >= getRowCount() - 2) {
			return NO_CELL;
		}
		cell.row += 2;
		if (cs.isRowMajor() && getModel2().isAutoNumbering()) {
			gaps = null;
			if (cs.isReversed()) {
				gaps = ReferenceImporter.collectBySecondaryKind(m.getRoot(), cell.row);
			}
			else {
				gaps = ReferenceImporter.collectByKind(m.getRoot(), cell.row);
			}
			if (gaps.size() > 0) {
				Position p = (Position) gaps.get(gaps.size() - 1);
				if (p.row < cell.column) {
					cell.column = p.row + 2;
				}
			}
			else {
				cell.column = 1;
			}
		}
		return cell;
	}

	/**
	 * Return the cell left of the last selected cell, or NO_CELL.
	 */
	final IntPair getCellLeft() {
		IntPair cell = getLastCell();
		if (cell.equals(NO_CELL)) {
			return NO_CELL;
		}
		CellState cs = getContext().getCellState();
		DeckTableModel m = (DeckTableModel) getModel();
		// A grid stops at column 1. Without a grid only cell 1,1 is an edge, and column 1 wraps to
		// the previous element row.
		if (cs.hasGrid()) {
			if (cell.column == 1) {
				return NO_CELL;
			}
		}
		else if (cell.column == 1 && cell.row == 1) {
			return NO_CELL;
		}
		if (cell.column == 1) {
			cell.row -= 2;
			// getColumnCount() - 3 is the last element column before the spacer and the final
			// fixed column: 7 for ten columns.
			cell.column = getColumnCount() - 3;
		}
		else {
			cell.column -= 2;
		}
		// In column-major auto-numbering, the row is snapped to the slot after the new column's
		// last Position, or to 1.
		if (cs.isColumnMajor() && getModel2().isAutoNumbering()) {
			gaps = null;
			if (cs.isReversed()) {
				gaps = ReferenceImporter.collectBySecondaryKind(m.getRoot(), cell.column);
			}
			else {
				gaps = ReferenceImporter.collectByKind(m.getRoot(), cell.column);
			}
			if (gaps.size() > 0) {
				Position p = (Position) gaps.get(gaps.size() - 1);
				if (p.row < cell.row) {
					cell.row = p.row + 2;
				}
			}
			else {
				cell.row = 1;
			}
		}
		return cell;
	}

	/**
	 * Return the cell right of the last selected cell, or NO_CELL.
	 */
	final IntPair getCellRight() {
		IntPair cell = getLastCell();
		if (cell.equals(NO_CELL)) {
			return NO_CELL;
		}
		CellState cs = getContext().getCellState();
		DeckTableModel m = (DeckTableModel) getModel();
		// The right edge depends on the layout: the last element column when column-major, the
		// slot after the row's last Position in row-major auto-numbering, the last element column
		// or row in other grids, and the last cell of the last row without a grid.
		if (cs.isColumnMajor()) {
			if (cell.column >= getColumnCount() - 3) {
				return NO_CELL;
			}
		}
		else if (cs.isRowMajor() && getModel2().isAutoNumbering()) {
			gaps = null;
			if (cs.isReversed()) {
				gaps = ReferenceImporter.collectBySecondaryKind(m.getRoot(), cell.row);
			}
			else {
				gaps = ReferenceImporter.collectByKind(m.getRoot(), cell.row);
			}
			if (gaps.size() > 0) {
				Position p = (Position) gaps.get(gaps.size() - 1);
				if (cell.column >= p.row + 2) {
					return NO_CELL;
				}
			}
			else if (cell.column == 1) {
				return NO_CELL;
			}
		}
		else if (cs.hasGrid()) {
			if (cell.column >= getColumnCount() - 3 || cell.row >= getRowCount() - 3) {
				return NO_CELL;
			}
		}
		else if (cell.column >= getColumnCount() - 3 && cell.row >= getRowCount() - 2) {
			return NO_CELL;
		}
		// The last element column wraps to column 1 of the next element row.
		if (cell.column == getColumnCount() - 3) {
			cell.row += 2;
			cell.column = 1;
		}
		else {
			cell.column += 2;
		}
		if (cs.isColumnMajor() && getModel2().isAutoNumbering()) {
			gaps = null;
			if (cs.isReversed()) {
				gaps = ReferenceImporter.collectBySecondaryKind(m.getRoot(), cell.column);
			}
			else {
				gaps = ReferenceImporter.collectByKind(m.getRoot(), cell.column);
			}
			if (gaps.size() > 0) {
				Position p = (Position) gaps.get(gaps.size() - 1);
				if (p.row < cell.row) {
					cell.row = p.row + 2;
				}
			}
			else {
				cell.row = 1;
			}
		}
		return cell;
	}

	/**
	 * Hide the popups and store the edited name in the edited element.
	 */
	final void commitEdit() {
		// Popups are hidden first, which also resets editing. The name is then taken from the
		// editor text field and written into the node shown by the latest showPopup.
		hidePopups();
		editedElement.setName(editor.textField.getText());
		if (getModel2() != null) {
			getModel2().fire(new NodeEvent(this, getContext(), editedElement, 1));
			getModel2().fire(getContext());
			getModel2().fire(new ChangeEvent(getContext().getDeck(), getModel2(), getContext(), 3));
		}
	}
}
