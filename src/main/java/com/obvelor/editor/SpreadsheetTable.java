package com.obvelor.editor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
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
import java.awt.dnd.InvalidDnDOperationException;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JWindow;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import com.obvelor.product.ProductFlags;
import com.obvelor.snc.reference.Card;
import com.obvelor.snc.reference.Deck;
import com.obvelor.snc.reference.Link;
import com.obvelor.snc.reference.NodeList;
import com.obvelor.snc.reference.Placeholder;
import com.obvelor.snc.reference.Span;
import com.obvelor.ui.util.CardType;
import com.obvelor.ui.util.HttpConnector;
import com.obvelor.ui.util.IntRange;
import com.obvelor.ui.util.UiUtil;

/**
 * Table that shows the elements of a project as a grid of cells.
 * Even rows and columns are thin separator lines.
 */
public final class SpreadsheetTable extends ItemTable
        implements ColorTableListener, 
        DragGestureListener, DragSourceListener, DropTargetListener {

    /**
     * Set as a side effect of dropIndexAt whenever the pointer lies over an entry of an item's tag
     * list; dragGestureRecognized then drags this link instead of the item, and a completed link
     * drop sets it back to null.
     */
    private Link pickedLink = null;  // link picked from a tag list for dragging
    /**
     * Scratch list of Span objects returned by HttpConnector.itemsWithNumber or
     * itemsWithSecondaryNumber for one row or column; only the start of its last entry is ever
     * read, to place a cell just after the last numbered item.
     */
    ArrayList spans;
    /** Marker for no cell. */
    static final IntPair NO_CELL = new IntPair(-1, -1);
    /** Window for showing the name value popup. */
    private JWindow popup;
    /** Pane to show when the popup is visible. */
    Component glassPane;
    /** Panel for the contents of the popup. */
    TextEditPanel popupPanel = null;
    /** The text field used for editing. */
    EditorPanel editField;
    /** Whether the item table is in edit mode. */
    boolean editing;
    /** The element currently being edited in the table. */
    TreeItem editedElement;
    /** Size for each table cell. */
    private Dimension cellSize;
    /** Drag source. */
    private DragSource dragSource;

    /** Indicates whether a drag gesture is active in the table. */
    boolean dragActive;
    /** List of cells selected in the table. */
    Vector selectedCells;

    /** Whether to provide visual feedback for an item drop. */
    private boolean dragHighlight;
    
    /** Creates a new instance of SpreadsheetTable. */
    public SpreadsheetTable(ElementState project) {
        // The steps below run after the superclass constructor, so selectedCells is still null
        // during it; clearSelection and clearSelectionCells check for that.
        super(project);
        new Rectangle();
        editField = new EditorPanel(this);
        editing = false;
        editedElement = null;
        // Starting cell size of 110 by 80 pixels; 110 is what setScale gives for scale 4, because
        // it computes the width as 70 + 10 × 4.
        cellSize = new Dimension(110, 80);
        dragSource = null;
        dragActive = false;
        dragHighlight = false;
        // The custom UI is installed before the listener removal below, so the removal also takes
        // out any mouse listeners that this UI registers.
        if (ProductFlags.useCustomUi())
            setUI(new CustomTableUI(this));
        selectedCells = new Vector();
        setOpaque(false);
        setAutoCreateColumnsFromModel(false);

        // Strips every mouse and mouse-motion listener present at this point, including JTable's
        // own selection handling, so clicks and drags no longer change the built-in row or column
        // selection.
        MouseMotionListener[] mouseMotions = getMouseMotionListeners();
        for (int i = 0; i < mouseMotions.length; i++)
            removeMouseMotionListener(mouseMotions[i]);
        MouseListener[] mouseListeners = getMouseListeners();
        for (int i = 0; i < mouseListeners.length; i++)
            removeMouseListener(mouseListeners[i]);

        // The table is its own drag gesture listener for copy-or-move gestures, its own drop
        // target listener, and, through the startDrag calls, its own drag source listener.
        dragSource = new DragSource();
        dragSource.createDefaultDragGestureRecognizer(
                this, DnDConstants.ACTION_COPY_OR_MOVE, this);
        new DropTarget(this, this);
        addKeyListener(new ReferenceKeyListener(this));

        // Bindings in this map fire while the table or a component inside it has focus.
        InputMap im = getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        ActionMap am = getActionMap();

        // disable standard keyboard selection:
        im.put(KeyStroke.getKeyStroke("ENTER"), "ConsumeAction");
        // ENTER is bound to a do-nothing action, which replaces JTable's default step to the next
        // row.
        am.put("ConsumeAction", new NoOpAction(this));

        // handle F2 as edit action:
        am.put("EditAction", new ClearCellAction(this));
        // F2 is looked up under the name EditAction, which is bound to a ClearCellAction for this
        // table.
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0), "EditAction");

        // The four plain arrow keys get their own actions, and TAB is bound to the same action as
        // the right arrow.
        am.put("UpCursorAction", new RecentItemAction(this));
        am.put("DownCursorAction", new ResetSelectionAction(this));
        am.put("LeftCursorAction", new ViewModeAction(this));
        am.put("RightCursorAction", new ListSelectionAction(this));
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), "UpCursorAction");
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), "DownCursorAction");
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0), "LeftCursorAction");
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0), "RightCursorAction");
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), "RightCursorAction");

        // Ctrl plus an arrow key uses a separate set of actions from the plain arrow keys.
        am.put("DownElementAction", new NextCellAction2(this));
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, InputEvent.CTRL_DOWN_MASK), "DownElementAction");
        am.put("UpElementAction", new MoveCursorAction(this));
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, InputEvent.CTRL_DOWN_MASK), "UpElementAction");
        am.put("LeftElementAction", new NextCellAction(this));
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, InputEvent.CTRL_DOWN_MASK), "LeftElementAction");
        am.put("RightElementAction", new CellNavigationAction(this));
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, InputEvent.CTRL_DOWN_MASK), "RightElementAction");

        // styling actions:
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_SLASH, UiUtil.getMenuShortcutMask()), "ToggleFlatten");
        // The styling shortcuts combine the platform menu shortcut mask from UiUtil with slash, K,
        // equals and minus.
        am.put("ToggleFlatten", new ToggleFlagAction(this));
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_K, UiUtil.getMenuShortcutMask()), "ToggleKey");
        am.put("ToggleKey", new ToggleLockAction(this));
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_EQUALS, UiUtil.getMenuShortcutMask()), "IncreaseSize");
        am.put("IncreaseSize", new ResetCardAction(this));
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_MINUS, UiUtil.getMenuShortcutMask()), "DecreaseSize");
        am.put("DecreaseSize", new ClearStyleAction(this));
    }

    /**
     * Any drag that enters is accepted as copy or move without checking its data flavor; dragOver
     * and drop do the filtering.
     */
    public final void dragEnter(DropTargetDragEvent event) {
        event.acceptDrag(DnDConstants.ACTION_COPY_OR_MOVE);
    }
    /**
     * Leaving the table sends the same row event with code 3 for the current project that this
     * class sends after every selection change.
     */
    public final void dragExit(DropTargetEvent event) {
        getModel2().dispatch(new RowEvent(
                this, getModel2(), getProject(), 3));
    }

    /**
     * Indicates to the user which locations are valid drop targets. */
    public final void dragOver(DropTargetDragEvent event) {
        // Drags without the node flavor return at once and leave the highlight flag and the
        // selection unchanged.
        if (!event.isDataFlavorSupported(NodeTransferable.nonLocalFlavor))
            return;
        try {
            // The highlight flag is switched on first; each branch that refuses the drop sets it
            // back to false and clears the selection before returning.
            dragHighlight = true;
            SourceTargetPair pair = (SourceTargetPair)
                    event.getTransferable().getTransferData(NodeTransferable.nonLocalFlavor);
            Rectangle globalCellRect;
            TreeItem element = pair.getGroup();
            // rowAtPoint and columnAtPoint return -1 when the pointer is outside the rows or
            // columns, and that index is passed on to the model.
            int cellRow = rowAtPoint(event.getLocation()),
                    cellCol = columnAtPoint(event.getLocation());
            CardFlags titleFlags = getProject().getFlags();
            ItemTableModel2 model = (ItemTableModel2) getModel();
            TreeItem nextEl = (TreeItem) model.getValueAt(cellRow, cellCol);
            // A type 5517 element may only be previewed over a cell that holds a type 5501
            // element, and only if its handler does not reject it.
            if (element.getType2() == 5517) {
                if (nextEl == null ||
                        (nextEl != null && nextEl.getType2() != 5501) ||
                        element.getHandler().rejects(element)) {
                    dragHighlight = false;
                    clearSelection();
                    return;
                }
            } else if (element.getType2() == 5503) {
                if (nextEl == null ||
                        (nextEl != null && nextEl.getType2() != 5501 &&
                        nextEl.getType2() != 5504) ||
                        element.getHandler().rejects(element)) {
                    dragHighlight = false;
                    clearSelection();
                    return;
                }
            }

            // In column layout, separator rows refuse the drop only when secondary numbering is
            // on.
            if (titleFlags.isColumnLayout()) {
                // no drop on separator rows:
                if (titleFlags.isSecondaryNumbering() &&
                        IntRange.isDivisible(cellRow, 2)) {
                    dragHighlight = false;
                    clearSelection();
                    return;
                }
                if (nextEl != null) {
                    // An expanded cell under a dragged type 5501 or 5504 element selects the row
                    // below it, while the rectangle to scroll to stays that of the cell under the
                    // pointer.
                    if (nextEl.isExpanded() &&
                            (element.getType2() == 5501 ||
                            element.getType2() == 5504)) {
                        changeSelection(cellRow + 1, cellCol, false, false);
                        globalCellRect = getCellRect(cellRow, cellCol, true);
                    } else {
                        changeSelection(cellRow, cellCol, false, false);
                        globalCellRect = getCellRect(cellRow, cellCol, true);
                    }
                } else {
                    // On an empty cell with auto numbering, the row snaps to just after the last
                    // numbered item in this column: if the last span starts at row 5 and the
                    // pointer is at row 9, the row becomes 7; if the column has no spans, row 1 is
                    // used.
                    if (getModel2().isAutoNumbered()) {
                        if (titleFlags.isSecondaryNumbering())
                            spans = HttpConnector.itemsWithSecondaryNumber(model.getItem(), cellCol);
                        else spans = HttpConnector.itemsWithNumber(model.getItem(), cellCol);
                        if (spans.size() > 0) {
                            Span lastSpan = (Span) spans.get(spans.size() - 1);
                            if (lastSpan.start < cellRow) cellRow = lastSpan.start + 2;
                        } else cellRow = 1;
                    }
                    changeSelection(cellRow, cellCol, false, false);
                    globalCellRect = getCellRect(cellRow, cellCol, true);
                }
            } else {
                // no drop on separator rows:
                if (!titleFlags.isRowLayout() || titleFlags.isSecondaryNumbering()) {
                    if (IntRange.isDivisible(cellRow, 2)) {
                        dragHighlight = false;
                        clearSelection();
                        return;
                    }
                }
                if (nextEl != null) {
                    if (nextEl.isExpanded() &&
                            (element.getType2() == 5501 ||
                            element.getType2() == 5504)) {
                        // In this branch an expanded target selects the cell one column to the
                        // right instead of the row below.
                        changeSelection(cellRow, cellCol + 1, false, false);
                        globalCellRect = getCellRect(cellRow, cellCol, true);
                    } else {
                        changeSelection(cellRow, cellCol, false, false);
                        globalCellRect = getCellRect(cellRow, cellCol, true);
                    }
                } else {
                    // Snapping happens only in row layout here, and on the column axis: with the
                    // last span starting at column 3 and the pointer at column 9, the column
                    // becomes 5.
                    if (getModel2().isAutoNumbered() &&
                            titleFlags.isRowLayout()) {
                        if (titleFlags.isSecondaryNumbering())
                            spans = HttpConnector.itemsWithSecondaryNumber(model.getItem(), cellRow);
                        else spans = HttpConnector.itemsWithNumber(model.getItem(), cellRow);
                        if (spans.size() > 0) {
                            Span lastSpan = (Span) spans.get(spans.size() - 1);
                            if (lastSpan.start < cellCol) cellCol = lastSpan.start + 2;
                        } else cellCol = 1;
                    }
                    changeSelection(cellRow, cellCol, false, false);
                    globalCellRect = getCellRect(cellRow, cellCol, true);
                }
            }
            if (globalCellRect != null) {
                // Widening the cell rectangle by 12 pixels on the left and right and by 18 pixels
                // at the top and bottom makes scrollRectToVisible also reveal some of the
                // neighbouring cells.
                globalCellRect.grow(12, 18);
                scrollRectToVisible(globalCellRect);
            }
        } catch (IOException ioe) { ioe.printStackTrace(); }
        catch (UnsupportedFlavorException ufe) { ufe.printStackTrace(); }
    }

    public final void drop(DropTargetDropEvent event) {
        try {
            Transferable tr = event.getTransferable();
            if (tr.isDataFlavorSupported(NodeTransferable.nonLocalFlavor)) {
                int cellRow = rowAtPoint(event.getLocation()),
                        cellCol = columnAtPoint(event.getLocation());
                // The value is null when the drop lands on an empty cell.
                Object rawTarget = getModel().getValueAt(cellRow, cellCol);
                SourceTargetPair pair = (SourceTargetPair)
                        tr.getTransferData(NodeTransferable.nonLocalFlavor);
                TreeItem element = pair.getGroup();
                ElementState project = pair.getItem();
                // On an empty cell only type 5501 and 5504 elements are placed, through
                // dropElement; any other type falls through to the accept below without changing
                // the model.
                if (rawTarget == null) {
                    if (element.getType2() == 5501 ||
                            element.getType2() == 5504) {
                        if (!dropElement(project, element, cellRow, cellCol, rawTarget,
                                (event.getDropAction() == DnDConstants.ACTION_COPY))) {
                            event.rejectDrop();
                            return;
                        }
                    }
                } else if (element.getType2() == 5503) {
                    if (!(rawTarget instanceof Deck) && !(rawTarget instanceof Card)) {
                        event.rejectDrop();
                        return;
                    }
                    if (!element.getHandler().rejects(element)) {
                        TreeItem target = (TreeItem) rawTarget;
                        Link link = new Link(getModel2(), element);
                        target.addSibling(link);

                        repaint();
                        // When the element comes from another project whose current element is of
                        // type 5503 or 5502, that project also gets a row event with code 0, and
                        // an ApplyCardRunnable is queued on the event thread.
                        if (project != getProject() &&
                                (project.getCurrent().getType2() == 5503 ||
                                project.getCurrent().getType2() == 5502)) {
                            getModel2().dispatch(new RowEvent(
                                    this, getModel2(), project, 0));
                            SwingUtilities.invokeLater(
                                    new ApplyCardRunnable(this, project, element));
                        }
                    }
                } else if (element.getType2() == 5517) {
                    if (!(rawTarget instanceof Card)) {
                        event.rejectDrop();
                        return;
                    }
                    if (!element.getHandler().rejects(element)) {
                        TreeItem target = (TreeItem) rawTarget;
                        Link link = new Link(getModel2(), element);
                        target.addSibling(link);
                        repaint();
                        if (project != getProject() &&
                                project.getCurrent() == getModel2().getActiveElement()) {
                            getModel2().dispatch(new RowEvent(
                                    this, getModel2(), project, 0));
                            SwingUtilities.invokeLater(new ApplyCardTask(
                                    this, project, element));
                        }
                    }
                } else if (element.getType2() != 5501 &&
                        element.getType2() != 5504) {
                    if (element.getType2() == 5520) {
                        // move the link within the tag list of its owner:
                        Link link = (Link) element;
                        // The owner of a link is the parent of its parent, and its tag list is the
                        // child found under CardType.TYPE_TAG.
                        TreeItem parent = link.getParent().getParent();
                        int index;
                        // When the drop point is over entry number index of the owner's tag list,
                        // the link is taken out and put back into the owner at the position held
                        // by that entry, which reorders the list.
                        if ((index = dropIndexAt(event.getLocation(), cellRow, cellCol, parent)) >= 0) {
                            TreeItem parent2 = parent.withKey(CardType.TYPE_TAG);
                            TreeItem target = parent2.getChildAt(index);
                            int n = parent.getOwner().indexOf(target);
                            parent.removeLink(link);
                            parent.getOwner().insert(link, n);
                        } else if (parent != rawTarget) {
                            parent.removeLink(link);
                        }
                        getModel2().update(getProject());
                        getModel2().dispatch(new RowEvent(
                                this, getModel2(), getProject(), 3));
                        pickedLink = null;
                    }
                } else if (!dropElement(project, element, cellRow, cellCol, rawTarget,
                        (event.getDropAction() == DnDConstants.ACTION_COPY))) {
                    event.rejectDrop();
                    return;
                }
                // Only successful paths reach this point: the drop is accepted, focus returns to
                // the table, the transfer is reported complete and the highlight is switched off.
                event.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
                requestFocus();
                event.getDropTargetContext().dropComplete(true);
                dragHighlight = false;
                return;
            }
        } catch (IOException | UnsupportedFlavorException | InvalidDnDOperationException ioe) {
            // the drop is rejected below
        }
        // This point is reached for an unsupported flavor or after any of the caught exceptions;
        // an exception thrown by the rejection itself is swallowed.
        try {
            dragHighlight = false;
            event.rejectDrop();
        } catch (Exception e) {
            // ignore
        }
    }
    /**
     * The source-side drag callbacks and the drop action change need no handling; cursor feedback
     * stays with the cursor passed to startDrag.
     */
    public final void dropActionChanged(DropTargetDragEvent event) {}
    public final void dragDropEnd(DragSourceDropEvent event) {}
    public final void dragEnter(DragSourceDragEvent event) {}
    public final void dragExit(DragSourceEvent event) {}
    public final void dragOver(DragSourceDragEvent event) {}
    public final void dropActionChanged(DragSourceDragEvent event) {}

    /**
     * Initiates a drag operation using the element contained
     * in the item table particular cell being dragged,
     * if any. */
    public final void dragGestureRecognized(DragGestureEvent gev) {
        Point pt = gev.getDragOrigin();
        int row = rowAtPoint(pt),
                col = columnAtPoint(pt);
        // Gestures outside the grid, where rowAtPoint or columnAtPoint return -1, start no drag.
        if (col < 0 || row < 0 || row >= getRowCount())
            // outside table area
            return;

        TreeItem item = (TreeItem) getModel().getValueAt(row, col);
        // Empty cells and type 5505 elements cannot be dragged.
        if (item == null || item.getType2() == 5505)
            // empty cell or element that is not dragged
            return;

        NodeTransferable contents = new NodeTransferable(
                new SourceTargetPair(getProject(), item));
        int index;
        // If the item has a tag list and the press lies on one of its entries, dropIndexAt has
        // just stored that entry in pickedLink, so the link is dragged with the move cursor
        // instead of the item.
        if (item != null && item.hasTag(CardType.TYPE_TAG) &&
                (index = dropIndexAt(pt, row, col, item)) >= 0) {
            // drag the link picked from the tag list:
            ElementState project = getProject();
            contents = new NodeTransferable(
                    new SourceTargetPair(project, pickedLink));
            // The drag image is the element's icon, offset 8 pixels from the pointer, when the
            // platform supports drag images; otherwise only the cursor changes.
            if (DragSource.isDragImageSupported()) {
                dragSource.startDrag(gev, DragSource.DefaultMoveDrop,
                        pickedLink.touch().getIcon().getImage(),
                        new Point(8, 8), contents, this);
            } else {
                dragSource.startDrag(gev, DragSource.DefaultMoveDrop,
                        contents, this);
            }
            return;
        }
        // The copy cursor is shown only for a copy gesture; any other action uses the move cursor.
        Cursor dragCursor = DragSource.DefaultMoveDrop;
        if (gev.getDragAction() == DnDConstants.ACTION_COPY)
            dragCursor = DragSource.DefaultCopyDrop;

        if (DragSource.isDragImageSupported()) {
            dragSource.startDrag(gev, dragCursor, item.getIcon().getImage(),
                    new Point(8, 8), contents, this);
        } else {
            dragSource.startDrag(gev, dragCursor, contents, this);
        }
    }

    /**
     * Returns the index of the tag list entry of the given item at the given
     * point and remembers that link, or -1 if the point is outside the list. */
    private int dropIndexAt(
            Point pt, int row, int col, TreeItem item) {
        // The tag list is drawn right-aligned in the cell, so its hit box is rebuilt here from the
        // same measures that the layout uses.
        if (item == null)
            return -1;

        CardFlags titleFlags = getProject().getFlags();
        Rectangle cellRect = getCellRect(row, col, true), 
                globalCellRect;
        SpacingStyle metrics = SpacingStyle.forSizeCode(titleFlags.getSizeCode());
        TreeItem parent2 = item.withKey(CardType.TYPE_TAG);
        // depth matches the cell width from setScale (70 + 10 × scale), and each tag entry takes
        // textSize + 2 pixels; at scale 4 with textSize 14 and three tags, depth is 110 and
        // listWidth is 48.
        int depth = (70 + (titleFlags.getScale() * 10)),
                listWidth = (metrics.textSize + 2) * parent2.getCount();
        // Expanded cells use the content insets, move the box down 3 pixels and make it 3 pixels
        // taller; collapsed cells use the margin insets and the bare icon height.
        if (item.isExpanded()) {
            globalCellRect = new Rectangle(new Point(cellRect.x + depth - listWidth - metrics.columnGap - metrics.contentInsets.right, cellRect.y + 3),
                    new Dimension(listWidth, metrics.iconSize + 3));
        } else {
            globalCellRect = new Rectangle(new Point(cellRect.x + depth - listWidth - metrics.columnGap - metrics.marginInsets.right, cellRect.y),
                    new Dimension(listWidth, metrics.iconSize));
        }
        if (globalCellRect.contains(pt)) {
            // Dividing the pointer's offset into the box by the entry width gives the entry
            // number: with 16-pixel entries, a point 20 pixels into the box is entry 1.
            int index = (pt.x - globalCellRect.x) / (metrics.textSize + 2);
            Link link = (Link) parent2.getChildAt(index);
            pickedLink = link;
            return index;
        }
        return -1;
    }

    /**
     * Transfers the contents of the given element to
     * the particular position specified.
     * @return true if operation is successful, false otherwise */
    protected final boolean dropElement(ElementState srcProject,
            TreeItem element, int cellRow, int cellCol, Object target, boolean copy) {
        // Dropping an element on itself fails; a false result makes drop reject the transfer.
        if (element == target) return false;
        // In grid layout an even column (column layout) or an even row (otherwise) marks a drop on
        // a grid line, which later inserts the element as a new line; outside grid layout an even
        // row refuses the drop.
        boolean onGridLine = false;
        if (getProject().getFlags().isGridLayout()) {
            if (getProject().getFlags().isColumnLayout())
                onGridLine = IntRange.isDivisible(cellCol, 2);
            else
                onGridLine = IntRange.isDivisible(cellRow, 2);
        } else {
            if (IntRange.isDivisible(cellRow, 2))
                // prohibit drop on separator row:
                return false;
        }

        TreeItem destChapter = null,
                targetEl = element,
                predecessor = null;
        CardFlags titleFlags = getProject().getFlags();
        int index;
        ItemTableModel2 model = (ItemTableModel2) getModel();
        // For grid layouts that are not row layout, the two coordinates are swapped so that the
        // code below always treats cellRow as the primary axis: a drop at row 3, column 5 becomes
        // cellRow 5, cellCol 3.
        if (titleFlags.isGridLayout()) {
            if (!getProject().getFlags().isRowLayout()) {
                // switch coordinates:
                index = cellRow;
                cellRow = cellCol;
                cellCol = index;
            }
            // With secondary numbering, the predecessor is a Deck target or any other target, or,
            // for an empty cell, the last child scanning backwards whose format ends on this line
            // before the drop column or ends on an earlier line.
            if (titleFlags.isSecondaryNumbering()) {
                if (target != null &&
                        target instanceof Deck) {
                    predecessor = (TreeItem) target;
                } else {
                    if (target == null) {
                        for (index = model.getItem().getCount() - 1; index >= 0; index--) {
                            TreeItem item = model.getItem().getChildAt(index);
                            if (item.getFormat() == null ||
                                    item == element)
                                continue;
                            if (item.getFormat().end == cellRow && item.getFormat().start < cellCol) {
                                predecessor = item;
                                break;
                            } else if (item.getFormat().end < cellRow) {
                                predecessor = item;
                                break;
                            }
                        }
                    } else predecessor = (TreeItem) target;
                }
                // locate parent chapter:
                if (predecessor != null) {
                    // Without a predecessor, the element goes to the model's root element.
                    destChapter = predecessor.getParent();
                } else destChapter = getModel2().getRootElement();

                // The edit is opened before the element is removed or copied, so all later model
                // changes follow it.
                CardActions.beginEdit(getModel2());

                // copy or move the element:
                if (copy) targetEl = (TreeItem) element.getAttribute(getModel2());
                else getModel2().removeElements(
                        srcProject, new TreeItem[]{element}, false, false);

                getModel2().insertElement(
                        getProject(), destChapter, predecessor, targetEl, false);
                if (targetEl.getParent() == getModel2().getRoot()) {
                    // highlight into white:
                    targetEl.setForeground(Color.white);
                }

                // The new span starts two positions after the predecessor's start and takes its
                // end: a predecessor at 3..5 yields 5..5; with no styled predecessor it is 1..1.
                int startRow = 1,
                        endRow = 1;
                if (predecessor != null &&
                        predecessor.getStyle() != null) {
                    startRow = predecessor.getStyle().start + 2;
                    endRow = predecessor.getStyle().end;
                }

                Span format = new Span(startRow, endRow);
                targetEl.setStyle(format);
                HttpConnector.resolveNumberConflict(destChapter, format);
                // Renumbering starts from the original element's parent and end value.
                if (getModel2().isAutoNumbered())
                    HttpConnector.renumberItems(element.getParent(), element.getStyle().end);
            } else {
                // Without secondary numbering, a Deck target is both the destination chapter and
                // the predecessor, which later selects the insert-before path.
                if (target != null &&
                        target instanceof Deck) {
                    destChapter = predecessor = (TreeItem) target;
                } else {
                    // An empty cell places the element in the project's current element, after the
                    // last styled child found by the same backward scan as above, this time on
                    // getStyle.
                    if (target == null) {
                        destChapter = getProject().getCurrent();
                        for (index = destChapter.getEntries().size() - 1; index >= 0; index--) {
                            TreeItem item = destChapter.getChildAt(index);
                            if (item.getStyle() == null ||
                                    item == element)
                                continue;
                            if (item.getStyle().end == cellRow && item.getStyle().start < cellCol) {
                                predecessor = item;
                                break;
                            } else if (item.getStyle().end < cellRow) {
                                predecessor = item;
                                break;
                            }
                        }
                    } else {
                        predecessor = (TreeItem) target;
                        destChapter = predecessor.getParent();
                    }
                }
                // Dropping an element into a chapter it is linked to fails before anything is
                // changed.
                if (element.isLinkedTo(destChapter))
                    return false;
                CardActions.beginEdit(getModel2());

                // copy or move the element:
                if (copy) targetEl = (TreeItem) element.getAttribute(getModel2());
                else getModel2().removeElements(
                        srcProject, new TreeItem[]{element}, false, false);

                getModel2().insertElement(
                        getProject(), destChapter, predecessor, targetEl, false);
                if (targetEl.getParent() == getModel2().getRoot()) {
                    // highlight into white:
                    targetEl.setForeground(Color.white);
                }

                if (predecessor == destChapter) {
                    HttpConnector.insertBefore(destChapter, targetEl, false);
                    if (getModel2().isAutoNumbered())
                        HttpConnector.renumberItems(element.getParent(), element.getStyle().end);
                } else {
                    boolean conflict = false;
                    // On a grid line, every entry ending at or after cellRow + 1 is moved down by
                    // 2 to open a new line: for cellRow 4, entries ending at 5 or later move and
                    // the new element gets span 1..5.
                    if (onGridLine) {
                        // shift following elements to make room:
                        int start = cellRow + 1;
                        for (Object o2 : destChapter.getEntries()) {
                            TreeItem el2 = (TreeItem) o2;
                            if (el2.getStyle() != null &&
                                    el2.getStyle().end >= start) {
                                el2.getStyle().end += 2;
                            }
                        }
                        targetEl.setStyle(new Span(1, cellRow + 1));
                        if (getModel2().isAutoNumbered())
                            HttpConnector.renumberItems(destChapter, element.getStyle().end);
                    } else {
                        // The start position comes from the predecessor under auto numbering, from
                        // the target's start plus 2 when a target exists, and otherwise from
                        // cellCol rounded up to an odd value (4 becomes 5, 5 stays 5).
                        int startRow = 1;
                        if (getModel2().isAutoNumbered()) {
                            if (predecessor != null &&
                                    predecessor.getStyle() != null) {
                                startRow = predecessor.getStyle().start + 2;
                            }
                        } else if (target != null) {
                            if (target instanceof TreeItem) {
                                TreeItem item2 = (TreeItem) target;
                                startRow = item2.getStyle().start + 2;
                            }
                        } else {
                            if (IntRange.isDivisible(cellCol, 2)) startRow = cellCol + 1;
                            else startRow = cellCol;
                        }

                        Span newStyle = new Span(startRow, cellRow);
                        targetEl.setStyle(newStyle);
                        conflict = HttpConnector.resolveNumberConflict(destChapter, newStyle);
                        if (getModel2().isAutoNumbered()) {
                            HttpConnector.renumberItems(destChapter, targetEl.getStyle().end);
                            HttpConnector.renumberItems(destChapter, element.getStyle().end);
                        }
                    }
                    // A number conflict found while placing the element produces a row event with
                    // code 10, sent with the model as its source.
                    if (conflict) {
                        getModel2().dispatch(new RowEvent(
                                getModel2(), getModel2(), getProject(), 10));
                    }
                }
            }
        } else if (titleFlags.isSecondaryNumbering()) {
            // Outside grid layout with secondary numbering, the anchor is the target or the
            // nearest occupied cell to the left found by findDropTarget; it serves as predecessor,
            // and its parent, or else the root element, receives the element.
            TreeItem anchor = (TreeItem) target;
            TreeItem parent = getModel2().getRootElement();
            if (anchor == null) anchor = findDropTarget(anchor, cellRow, cellCol);
            if (anchor != null) parent = anchor.getParent();

            CardActions.beginEdit(getModel2());

            // copy or move the element:
            if (copy) targetEl = (TreeItem) element.getAttribute(getModel2());
            else getModel2().removeElements(
                    srcProject, new TreeItem[]{element}, false, false);

            predecessor = anchor;
            getModel2().insertElement(getProject(), parent, predecessor, targetEl, false);
            if (targetEl.getParent() == getModel2().getRoot())
                // highlight into white:
                targetEl.setForeground(Color.white);
            HttpConnector.insertBefore(parent, targetEl, false);
            if (getModel2().isAutoNumbered())
                HttpConnector.renumberItems(element.getParent(), element.getStyle().end);
        } else {
            // The plain list layout resolves chapter and predecessor as in the grid case, but an
            // empty cell takes its predecessor from findDropTarget instead of scanning spans.
            if (target != null && target instanceof Deck) {
                destChapter = predecessor = (TreeItem) target;
            } else {
                if (target == null) {
                    destChapter = getProject().getCurrent();
                    predecessor = findDropTarget(null, cellRow, cellCol);
                } else {
                    predecessor = (TreeItem) target;
                    destChapter = predecessor.getParent();
                }
            }
            if (element.isLinkedTo(destChapter))
                return false;
            CardActions.beginEdit(getModel2());

            // copy or move the element:
            if (copy) targetEl = (TreeItem) element.getAttribute(getModel2());
            else getModel2().removeElements(
                    srcProject, new TreeItem[]{element}, false, false);

            getModel2().insertElement(getProject(), destChapter, predecessor, targetEl, false);
            if (targetEl.getParent() == getModel2().getRoot()) {
                // highlight into white:
                targetEl.setForeground(Color.white);
            }
            HttpConnector.insertBefore(destChapter, targetEl, false);
            if (getModel2().isAutoNumbered())
                HttpConnector.renumberItems(element.getParent(), element.getStyle().end);
        }

        // Moving from another project clears that project's selection and refreshes it.
        if (srcProject != null && srcProject != getProject()) {
            // clear selection of the source project:
            srcProject.setSelectionElements(null, 3);
            getModel2().update(srcProject);
            getModel2().dispatch(new RowEvent(
                    this, getModel2(), srcProject, 3));
        }

        // After dropping onto a Deck the Deck is selected; otherwise the placed element is
        // selected, which is the copy when copying.
        if (predecessor != null && predecessor == destChapter) {
            getProject().setSelectionElements(
                    new TreeItem[]{predecessor}, 2);
            getModel2().update(getProject());
            getModel2().dispatch(new RowEvent(
                    this, getModel2(), getProject(), 3));
        } else {
            getProject().setSelectionElements(
                    new TreeItem[]{targetEl}, 2);
            getModel2().update(getProject());
            getModel2().dispatch(new RowEvent(
                    this, getModel2(), getProject(), 3));
        }
        return true;
    }

    /**
     * A call for row 1, column 0 returns the given target untouched, so the element becomes the
     * first item.
     */
    private TreeItem findDropTarget(TreeItem target, int cellRow, int cellCol) {
        if (cellCol == 0 && cellRow == 1) {
            // insert as first item
        } else {
            // Column 0 stands for the start of a row, so the search continues after the last item
            // of the row two above it.
            if (cellCol == 0) {
                // insert after last item of the previous row:
                cellCol = getColumnCount();
                cellRow -= 2;
            }
            int drop = 1;
            // The scan walks left from cellCol - 1 down to column 1 and stops at the first
            // occupied cell: for cellCol 6 it reads columns 5, 4, 3, 2 and 1, and it returns null
            // if all are empty.
            while (target == null && cellCol > drop) {
                target = (TreeItem) getModel().getValueAt(cellRow, cellCol - (drop++));
            }
        }
        return target;
    }
    
    /**
     * Retrieves the elements in the selected cells. For a single empty
     * cell, a placeholder collecting the preceding element is returned. */
    public final TreeItem[] getSelectedElements() {
        TreeItem[] unselected = null;
        Vector itemCells = selectedCells;
        boolean byColumn = getProject().getFlags().isGridLayout(),
                compactLayout = getProject().getFlags().isColumnLayout();
        // A single selected cell returns its element; an empty one is answered with a Placeholder
        // holding the first element found before it.
        if (itemCells.size() == 1) {
            IntPair location = (IntPair) itemCells.firstElement();
            Object node = getModel().getValueAt(location.row, location.column);
            int row = location.row,
                    col = location.column;
            if (node == null) {
                TreeItem dummyEl = new Placeholder(getModel2());
                // Starting on a separator row or column moves the start to the next odd index
                // before the backward walk.
                if (compactLayout) {
                    // skip horizontal grid lines:
                    if (IntRange.isDivisible(row, 2)) row++;
                }
                if (byColumn && !compactLayout) {
                    // skip vertical grid lines:
                    if (IntRange.isDivisible(col, 2)) col++;
                }
                // The walk steps back one cell at a time, by two in grid layouts: upwards through
                // a column, wrapping to row getRowCount() - 2 of the column two to the left, in
                // column layout; leftwards, wrapping to the row two above, otherwise.
                while (node == null && row >= 0 && col >= 0) {
                    if (byColumn) {
                        if (compactLayout) {
                            if (row <= 1) {
                                // top row reached:
                                row = getRowCount() - 2;
                                col = col - 2;
                            } else row = row - 2;
                        } else {
                            if (col <= 1) {
                                // first column reached:
                                col = getColumnCount() - 2;
                                row = row - 2;
                            } else col = col - 2;
                        }
                    } else {
                        if (col <= 1) {
                            row = row - 2;
                            col = getColumnCount() - 2;
                        } else col = col - 1;
                    }
                    if ((node = getModel().getValueAt(row, col)) != null) {
                        dummyEl.getEntries().add((TreeItem) node);
                    }
                    // In grid layouts the placeholder gets a span made from the selected cell: in
                    // column layout a selection at row 4, column 3 gives Span(5, 3).
                    if (byColumn) {
                        if (compactLayout) {
                            int start = location.row, end = location.row;
                            if (IntRange.isDivisible(location.row, 2)) start++;
                            dummyEl.setStyle(new Span(start, location.column));
                        } else {
                            int start = location.column, end = location.column;
                            if (IntRange.isDivisible(location.column, 2)) start++;
                            dummyEl.setStyle(new Span(start, location.row));
                        }
                    }
                }
                unselected = new TreeItem[]{dummyEl};
            } else unselected = new TreeItem[]{(TreeItem) node};
        } else {
            // For several cells, elements are collected into a row-by-column array first, so the
            // result is in row-major order whatever order the cells were selected in; empty cells
            // are skipped, and null is returned if no cell holds an element.
            TreeItem[][] temp = new TreeItem[getRowCount()][getColumnCount()];
            int count = 0;
            for (int i = 0; i < itemCells.size(); i++) {
                IntPair loc = (IntPair) itemCells.get(i);
                Object el = getModel().getValueAt(loc.row, loc.column);
                if (el instanceof TreeItem) {
                    temp[loc.row][loc.column] = (TreeItem) el;
                    count++;
                }
            }
            if (count > 0) {
                unselected = new TreeItem[count];
                int index = 0;
                for (int i = 0; i < temp.length; i++) {
                    for (int j = 0; j < temp[i].length; j++) {
                        TreeItem el = temp[i][j];
                        if (el != null) unselected[index++] = el;
                    }
                }
            }
        }
        return unselected;
    }
    
    /*
     * Checks if the specified cell is currently selected.
     * @param row the position on the vertical axis
     * @param column the position on the horizontal axis
     * @return true if the cell is selected, false otherwise
     */
    @Override
    public final boolean isCellSelected(int row, int column) {
        // JTable asks this for every cell it paints, so the highlight follows selectedCells and
        // not the row or column selection models.
        for (int i = 0; i < selectedCells.size(); i++) {
            IntPair loc = (IntPair) selectedCells.get(i);
            if (loc.matches(row, column))
                return true;
        }
        return false;
    }

    @Override
    public final void removeRowSelectionInterval(int index0, int index1) {
        super.removeRowSelectionInterval(index0, index1);
        // Cells whose row lies within the two bounds, inclusive and in either order, are dropped;
        // the loop runs backwards so that removals do not skip entries.
        for (int i = selectedCells.size() - 1; i >= 0; i--) {
            IntPair p = (IntPair) selectedCells.get(i);
            boolean rem = !(p.row < Math.min(index0, index1) || p.row > Math.max(index0, index1));
            if (rem)
                selectedCells.remove(p);
        }
    }
    
    /** Returns the current selection. */
    @Override
    public final Vector selectedItems() {
        // Returns the selection vector itself, so changes made by a caller change the table's
        // selection.
        return selectedCells;
    }
    
    /**
     * Selects a cell at the specified location.
     * @param row the position on the vertical axis
     * @param column the position on the horizontal axis
     */
    public final void addCell(int row, int column) {
        // A cell that is already selected is not added again; contains compares the pairs with
        // IntPair.equals.
        IntPair p = new IntPair(row, column);
        if (!selectedCells.contains(p)) selectedCells.add(p);
    }
    
    /**
     * Changes the selection, using the specified cursor location
     * as the focus of the selection.<br>
     * This event takes it into consideration if the
     * Ctrl or Shift keys are depressed.
     * @param row the position on the vertical axis
     * @param column the position on the horizontal axis
     * @param toggle whether Ctrl depressed
     * @param extend whether Shift depressed
     */
    @Override
    public final void changeSelection(
            int row, int column, boolean toggle, boolean extend) {
        IntPair p = new IntPair(row, column);
        // A plain click, and also a click with both Ctrl and Shift, replaces the whole selection
        // with this one cell.
        if (!toggle && !extend) {
            clearSelectionCells();
            selectedCells.add(p);
        } else if (!toggle && extend) {
            // broaden the existing selection; look for selected cells
            // before the cell in the same row:
            Vector items = new Vector();
            for (int i = 0; i < selectedCells.size(); i++) {
                IntPair item = (IntPair) selectedCells.get(i);
                if (item.row == row && item.column < column) {
                    items.add(item);
                }
            }

            int dirX = 1;
            // then in the rows above:
            for (int y = row - 1; y >= 0 && items.isEmpty(); y--) {
                if (!IntRange.isDivisible(y, 2))
                    items = cellsInRow(y);
            }

            if (items.isEmpty()) {
                // invert direction, look in the rows below:
                dirX = -1;
                for (int y = row + 1; y < getRowCount() && items.isEmpty(); y++) {
                    if (!IntRange.isDivisible(y, 2))
                        items = cellsInRow(y);
                }
            }
            if (items.isEmpty()) items = cellsInRow(row);

            // The anchor column is the rightmost anchor cell for a forward fill and the leftmost
            // one for a backward fill.
            int startColumn = -1;
            if (dirX < 0) startColumn = getColumnCount();
            int startRow = -1;
            for (int i = 0; i < items.size(); i++) {
                IntPair item = (IntPair) items.get(i);
                startRow = item.row;
                if (dirX > 0) {
                    // get horizontal extent:
                    if (item.column > startColumn)
                        startColumn = item.column;
                } else {
                    if (item.column < startColumn)
                        startColumn = item.column;
                }
            }

            int startN;
            // A forward fill selects each odd cell from just after the anchor to the clicked cell:
            // anchor (1,3) and a click on (3,5) with 9 columns add (1,5), (1,7), (3,1), (3,3) and
            // (3,5).
            if (dirX > 0) {
                // fill in grid:
                for (int y = startRow; y < row; y++) {
                    startN = 0;
                    if (IntRange.isDivisible(y, 2)) continue;
                    if (y == startRow) startN = startColumn + dirX;
                    // fill in row:
                    for (int x = startN; x < getColumnCount(); x++) {
                        if (IntRange.isDivisible(x, 2)) continue;
                        addCell(y, x);
                    }
                }
                // fill in row:
                startN = 0;
                if (startRow == row) startN = startColumn + dirX;
                for (int x = startN; x <= column; x++) {
                    if (IntRange.isDivisible(x, 2)) continue;
                    addCell(row, x);
                }
            } else {
                // A backward fill runs from the clicked cell up to the cell just before the
                // anchor, again selecting only odd rows and columns.
                for (int y = row + 1; y <= startRow; y++) {
                    startN = getColumnCount();
                    if (IntRange.isDivisible(y, 2)) continue;
                    if (y == startRow) startN = startColumn + dirX;
                    // fill in row:
                    for (int x = 0; x < startN; x++) {
                        if (IntRange.isDivisible(x, 2)) continue;
                        addCell(y, x);
                    }
                }
                // fill in row:
                startN = getColumnCount();
                if (startRow == row) startN = startColumn + dirX;
                for (int x = column; x < startN; x++) {
                    if (IntRange.isDivisible(x, 2)) continue;
                    addCell(row, x);
                }
            }
        } else if (toggle && !extend) {
            // toggle individual record:
            if (selectedCells.contains(p))
                selectedCells.remove(p);
            else selectedCells.add(p);
        } else {
            clearSelectionCells();
            selectedCells.add(p);
        }
        repaint();
    }

    /**
     * Same as clearSelection without the repaint, for callers that repaint on their own
     * afterwards.
     */
    private void clearSelectionCells() {
        super.clearSelection();
        if (selectedCells != null)
            selectedCells.clear();
    }
    
    /** Clears the selection. */
    @Override
    public final void clearSelection() {
        super.clearSelection();
        if (selectedCells != null)
            selectedCells.clear();
        repaint();
    }
    
    /* Selects all elements of the current project element. */
    @Override
    public final void selectAll() {
        // Selection here goes through the project model rather than selectedCells: all entries of
        // the current element are selected with code 2 and the view is told to refresh.
        Object[] els = getProject().getCurrent().getEntries().toArray();
        TreeItem[] selection = new TreeItem[els.length];
        for (int i = 0; i < els.length; i++)
            selection[i] = (TreeItem) els[i];
        getProject().setSelectionElements(selection, 2);
        getModel2().update(getProject());
        getModel2().dispatch(new RowEvent(
                this, getModel2(), getProject(), 3));
    }
    
    /**
     * Configure the number of columns of the grid model.
     * @param columns number of columns (cells) per row
     */
    @Override
    public final void setDepth(int columns) {
        // Only a PairedItemTableModel accepts a column count; other models ignore the call.
        if ((getModel() instanceof PairedItemTableModel)) {
            ((PairedItemTableModel) getModel()).setColumnCount(columns);
        }
    }

    /**
     * Applies the specified scale.
     * @param value valid range: 1..40
     *
     * @param ratio height to width ratio of a cell
     */
    @Override
    public final void setScale(int value, double ratio) {
        // Values outside 1 to 40 are ignored; value 4 with ratio 0.75 gives a 110 by 82 cell, as
        // the height is truncated from 82.5.
        if (value <= 0 || value > 40) return;
        int width = 70 + (10 * value),
                height = (int) (width * ratio);
        cellSize = new Dimension(width, height);
    }
    
    @Override
    public final Dimension computeSize() {
        // Returns the field itself, which setScale replaces rather than changes.
        return cellSize;
    }
    
    /**
     * Sets the row heights: separator rows are thin, the others
     * get the standard cell height.
     */
    @Override
    public final void reset() {
        // Odd rows get the cell height; even separator rows get 6 pixels, except in grid layouts,
        // where layout type 1 makes only row 0 thin (6) and the others 12, and any other type
        // makes row 0 12 and the others 6.
        int rows = getRowCount();
        if (rows > 0) {
            for (int r = 0; r < rows; r++) {
                if (IntRange.isDivisible(r, 2)) {
                    if (getModel2() != null && getProject().getFlags().isGridLayout()) {
                        if (getProject().getFlags().getLayoutType() == 1) {
                            if (r == 0)
                                setRowHeight(r, 6);
                            else
                                setRowHeight(r, 12);
                        } else {
                            if (r == 0)
                                setRowHeight(r, 12);
                            else
                                setRowHeight(r, 6);
                        }
                    } else
                        setRowHeight(r, 6);
                } else
                    setRowHeight(r, cellSize.height);
            }
        }
    }
    
    /**
     * Sets the column widths; separator columns are thin.
     * @param level the width of the last column
     */
    @Override
    public final synchronized void setLevel(int level) {
        // Automatic column creation is switched off in the constructor, so this method creates
        // missing columns, sets every width and removes surplus columns itself.
        TableColumnModel m = getColumnModel();
        TableColumn c = null;
        CardFlags titleFlags = getProject().getFlags();
        for (int col = 0; col < getModel().getColumnCount(); col++) {
            if (col < m.getColumnCount())
                c = m.getColumn(col);
            else {
                c = new TableColumn(col);
                m.addColumn(c);
            }
            // The last model column always takes exactly the given level as its width, whatever
            // its index.
            if (col == getModel().getColumnCount() - 1) {
                c.setMaxWidth(level);
                c.setMinWidth(level);
                c.setPreferredWidth(level);
            } else {
                if (IntRange.isDivisible(col, 2)) {
                    int l = 6;
                    if (getModel2() != null &&
                            titleFlags.isGridLayout()) {
                        if (titleFlags.isColumnLayout()) {
                            if (col != 0) l = 12;
                            else l = 6;
                        } else {
                            // In grid row layout column 0 holds the labels, so it is made 2 pixels
                            // wider than the widest label in the project's font size, or 18 pixels
                            // when there are no labels.
                            if (col == 0) {
                                // fit labels into the first column:
                                if (titleFlags.getLabels().size() > 0)
                                    l = 2 + titleFlags.getLabelWidth(getFontMetrics(
                                            getFont().deriveFont((float) titleFlags.getFontSize())));
                                else
                                    l = 18;
                            } else
                                l = 6;
                        }
                    }
                    c.setMaxWidth(l);
                    c.setMinWidth(l);
                    c.setPreferredWidth(l);
                } else {
                    c.setMaxWidth(cellSize.width);
                    c.setMinWidth(cellSize.width);
                    c.setPreferredWidth(cellSize.width);
                }
            }
        }
        
        // Columns past the model's count are removed from the last one backwards; failures while
        // removing are ignored.
        if (getModel().getColumnCount() < m.getColumnCount()) {
            int cols = m.getColumnCount();
            if (cols <= 0) return;
            for (int c2 = cols - 1;
            (c2 >= getModel().getColumnCount()) &
            (c2 >= 0) &&
            c2 <= m.getColumnCount(); c2--) {
                try { m.removeColumn(m.getColumn(c2));
                } catch (Exception e) {
                    // ignore
                }
            }
        }
    }
    
    /** Retrieves all selected cells in the specified row. */
    private Vector cellsInRow(int row) {
        // Keeps the cells in selection order.
        Vector v = new Vector();
        for (int i = 0; i < selectedCells.size(); i++) {
            IntPair p = (IntPair) selectedCells.get(i);
            if (p.row == row) v.add(p);
        }
        return v;
    }
    
    /** Locates the right-most selected cell in the lowest selected row. */
    final IntPair getLastCell() {
        // Finds the greatest row index in the selection, then the greatest column in that row:
        // selecting (1,5), (3,1) and (3,7) yields (3,7).
        if (selectedCells.size() == 0) return NO_CELL;
        IntPair item,
                last = NO_CELL;
        for (int i = 0; i < selectedCells.size(); i++) {
            item = (IntPair) selectedCells.get(i);
            if (item.row > last.row) last = item;
        }
        // The returned pair is normally an element of selectedCells, so the neighbour-cell helpers
        // that change its row or column change that selected cell as well.
        last = new IntPair(last.row, -1);
        Vector items = cellsInRow(last.row);
        for (int i = 0; i < items.size(); i++) {
            item = (IntPair) items.get(i);
            if (item.column > last.column) {
                last = item;
            }
        }
        return last;
    }
    
    @Override
    public final void applyStyle(Font font, Color foreground) {
        setFont(font);
        setForeground(foreground);
    }
    
    /**
     * Displays the editor at the specified cell.
     * @param item element to edit
     * @param row row of the cell
     * @param col column of the cell
     * @param descr initial content
     */
    public final void showEditorAt(TreeItem item,
            int row, int col, String descr) {
        // The editor opens 20 pixels into the cell, 6 pixels down for expanded items and 4 for
        // collapsed ones.
        if (item == null) return;
        Rectangle cellRect = getCellRect(row, col, true);
        if (item.isExpanded()) {
            showPopup(new Point(cellRect.x + 20,
                    cellRect.y + 6), item, descr);
        } else {
            showPopup(new Point(cellRect.x + 20,
                    cellRect.y + 4), item, descr);
        }
    }
    
    public final void refresh() {
        // Hides the glass pane and popup like hideEditor but leaves the editing flag unchanged,
        // then queues a RefreshTask on the event thread.
        if (glassPane != null && glassPane.isVisible()) {
            glassPane.setVisible(false);
        }
        if (popup != null && popup.isVisible()) {
            popup.setVisible(false);
        }
        requestFocus();
        SwingUtilities.invokeLater(new RefreshTask(this));
    }
    
    /**
     * Copies name, label and permissions of the new element
     * to the edited element, if the old element is being edited.
     */
    public final void replaceItem(TreeItem oldEl, TreeItem newEl) {
        // Only acts when the old element equals the one being edited.
        if (editedElement == null ||
                !oldEl.equals(editedElement)) return;

        editedElement.setName2(newEl.getName2());
        editedElement.setLabel(newEl.getLabel());
        // A failure while copying the permissions is ignored, so the name and label are still
        // applied and the events below are still sent.
        try {
            editedElement.setPermissions(
                    (NodeList) newEl.getPermissions().clone());
        } catch (Exception e) {
            // ignore
        }

        if (getModel2() != null) {
            // Sends the same element event (code 1), model update and row event (code 3) as
            // commitEdit.
            getModel2().dispatch(new SncEvent(
                    this, getProject(), editedElement, 1));
            getModel2().update(getProject());
            getModel2().dispatch(new RowEvent(
                    getProject().getCurrent(), getModel2(), getProject(), 3));
        }
    }
    
    /**
     * Shows a popup at the specified position.
     * @param point position relative to this table
     */
    protected final void showPopup(Point point, TreeItem item, String content) {
        editedElement = item;
        int popupWidth = Snc.getApp().getQpWidth();
        Dimension size = UiUtil.getScreenWorkArea();
        Point location = getLocationOnScreen();
        // The popup is fixed at 250 pixels high; its left edge is limited so that its right edge
        // stays within the screen work area.
        location.x = Math.min(size.width - popupWidth, location.x + point.x);
        int y = location.y + point.y;
        // The popup opens 20 pixels below the cell unless its bottom would go past the work area;
        // then it opens above: at y 800 on a 1000-pixel area, 800 + 270 is too far, so it opens at
        // 530.
        if (y + 250 + 20 > size.height) {
            location.y = y - 250 - 20;
        } else
            location.y = y + 20;

        // The glass pane gets its click listener only the first time, when it is looked up from
        // the frame.
        if (glassPane == null) {
            glassPane = Snc.getFrame().getGlassPane();
            glassPane.addMouseListener(new TableClickAdapter(this));
        }
        glassPane.setVisible(true);
        // The window and its panel are built and sized only once; later calls just move the window
        // before showing the new item.
        if (popup == null) {
            popup = new JWindow(Snc.getFrame());
            if (popupPanel == null) {
                popupPanel = new TextEditPanel(this, popupWidth);
            }
            popup.getContentPane().add(popupPanel);
            popup.setBounds(location.x, location.y, popupWidth, 250);
        } else popup.setLocation(location);
        popup.setVisible(true);
        popupPanel.showItem(getModel2(), item, content);
    }
    
    /**
     * Indicates whether to highlight a dropped item during dragging.
     */
    final boolean isDragHighlight() {
        return dragHighlight;
    }
    
    /**
     * Shuts the editor if currently active.
     */
    final void hideEditor() {
        // Hides the glass pane and popup if visible, leaves edit mode and gives focus back to the
        // table.
        if (glassPane != null && glassPane.isVisible()) {
            glassPane.setVisible(false);
        }
        if (popup != null && popup.isVisible()) {
            popup.setVisible(false);
        }
        editing = false;
        requestFocus();
    }

    /** Returns the cell above the last selected cell, or NO_CELL. */
    static IntPair cellAbove(SpreadsheetTable table) {
        IntPair cell = table.getLastCell();
        // Rows 1 and lower have no cell above; otherwise the selected pair is moved up two rows in
        // place.
        if (!cell.equals(NO_CELL) && cell.row > 1) {
            cell.row -= 2;
            CardFlags titleFlags = table.getProject().getFlags();
            ItemTableModel2 model = (ItemTableModel2) table.getModel();
            // In row layout with auto numbering, the column snaps to just after the last numbered
            // item in the new row: last span starting at 3 and column 9 gives column 5; a row
            // without spans gives column 1.
            if (titleFlags.isRowLayout() && table.getModel2().isAutoNumbered()) {
                table.spans = null;
                if (titleFlags.isSecondaryNumbering())
                    table.spans = HttpConnector.itemsWithSecondaryNumber(model.getItem(), cell.row);
                else table.spans = HttpConnector.itemsWithNumber(model.getItem(), cell.row);
                if (table.spans.size() > 0) {
                    Span lastSpan = (Span) table.spans.get(table.spans.size() - 1);
                    if (lastSpan.start < cell.column) cell.column = lastSpan.start + 2;
                } else cell.column = 1;
            }
            return cell;
        }
        return NO_CELL;
    }

    /** Returns the cell below the last selected cell, or NO_CELL. */
    static IntPair cellBelow(SpreadsheetTable table) {
        IntPair cell = table.getLastCell();
        if (cell.equals(NO_CELL)) return NO_CELL;
        CardFlags titleFlags = table.getProject().getFlags();
        ItemTableModel2 model = (ItemTableModel2) table.getModel();
        // In column layout with auto numbering, the move is allowed only within the numbered items
        // of this column plus one free slot: a last span starting at 5 stops the cursor at row 7,
        // and an empty column keeps it at row 1.
        if (titleFlags.isColumnLayout() && table.getModel2().isAutoNumbered()) {
            table.spans = null;
            if (titleFlags.isSecondaryNumbering())
                table.spans = HttpConnector.itemsWithSecondaryNumber(model.getItem(), cell.column);
            else table.spans = HttpConnector.itemsWithNumber(model.getItem(), cell.column);
            if (table.spans.size() > 0) {
                Span lastSpan = (Span) table.spans.get(table.spans.size() - 1);
                if (cell.row >= lastSpan.start + 2) return NO_CELL;
            } else if (cell.row == 1) return NO_CELL;
        } else if (cell.row >= table.getRowCount() - 2) return NO_CELL;
        cell.row += 2;
        if (titleFlags.isRowLayout() && table.getModel2().isAutoNumbered()) {
            table.spans = null;
            if (titleFlags.isSecondaryNumbering())
                table.spans = HttpConnector.itemsWithSecondaryNumber(model.getItem(), cell.row);
            else table.spans = HttpConnector.itemsWithNumber(model.getItem(), cell.row);
            if (table.spans.size() > 0) {
                Span lastSpan = (Span) table.spans.get(table.spans.size() - 1);
                if (lastSpan.start < cell.column) cell.column = lastSpan.start + 2;
            } else cell.column = 1;
        }
        return cell;
    }

    /** Returns the cell left of the last selected cell, or NO_CELL. */
    static IntPair cellLeft(SpreadsheetTable table) {
        IntPair cell = table.getLastCell();
        if (cell.equals(NO_CELL)) return NO_CELL;
        CardFlags titleFlags = table.getProject().getFlags();
        ItemTableModel2 model = (ItemTableModel2) table.getModel();
        // Grid layouts never wrap past column 1; other layouts only stop at the very first cell.
        if (titleFlags.isGridLayout()) {
            if (cell.column == 1) return NO_CELL;
        } else if (cell.column == 1 && cell.row == 1) return NO_CELL;
        // Wrapping goes to the row two above at column getColumnCount() - 3, which is treated as
        // the last cell column because the last column is the extra one sized by setLevel.
        if (cell.column == 1) {
            // wrap to the end of the previous row:
            cell.row -= 2;
            cell.column = table.getColumnCount() - 3;
        } else cell.column -= 2;
        // In column layout with auto numbering, the row snaps to just after the last numbered item
        // in the new column, or to row 1 if that column has none.
        if (titleFlags.isColumnLayout() && table.getModel2().isAutoNumbered()) {
            table.spans = null;
            if (titleFlags.isSecondaryNumbering())
                table.spans = HttpConnector.itemsWithSecondaryNumber(model.getItem(), cell.column);
            else table.spans = HttpConnector.itemsWithNumber(model.getItem(), cell.column);
            if (table.spans.size() > 0) {
                Span lastSpan = (Span) table.spans.get(table.spans.size() - 1);
                if (lastSpan.start < cell.row) cell.row = lastSpan.start + 2;
            } else cell.row = 1;
        }
        return cell;
    }

    /** Returns the cell right of the last selected cell, or NO_CELL. */
    static IntPair cellRight(SpreadsheetTable table) {
        IntPair cell = table.getLastCell();
        if (cell.equals(NO_CELL)) return NO_CELL;
        CardFlags titleFlags = table.getProject().getFlags();
        ItemTableModel2 model = (ItemTableModel2) table.getModel();
        // Each layout has its own right edge: column layout stops at the last cell column; row
        // layout with auto numbering stops one slot after the last numbered item in the row; grid
        // layout stops at the last cell column or row; list layout stops only at the final cell.
        if (titleFlags.isColumnLayout()) {
            if (cell.column >= table.getColumnCount() - 3) return NO_CELL;
        } else if (titleFlags.isRowLayout() && table.getModel2().isAutoNumbered()) {
            table.spans = null;
            if (titleFlags.isSecondaryNumbering())
                table.spans = HttpConnector.itemsWithSecondaryNumber(model.getItem(), cell.row);
            else table.spans = HttpConnector.itemsWithNumber(model.getItem(), cell.row);
            if (table.spans.size() > 0) {
                Span lastSpan = (Span) table.spans.get(table.spans.size() - 1);
                if (cell.column >= lastSpan.start + 2) return NO_CELL;
            } else if (cell.column == 1) return NO_CELL;
        } else if (titleFlags.isGridLayout()) {
            if (cell.column >= table.getColumnCount() - 3 || cell.row >= table.getRowCount() - 3)
                return NO_CELL;
        } else if (cell.column >= table.getColumnCount() - 3 && cell.row >= table.getRowCount() - 2)
            return NO_CELL;
        // From the last cell column the cursor wraps to column 1 of the row two below.
        if (cell.column == table.getColumnCount() - 3) {
            // wrap to the start of the next row:
            cell.row += 2;
            cell.column = 1;
        } else cell.column += 2;
        if (titleFlags.isColumnLayout() && table.getModel2().isAutoNumbered()) {
            table.spans = null;
            if (titleFlags.isSecondaryNumbering())
                table.spans = HttpConnector.itemsWithSecondaryNumber(model.getItem(), cell.column);
            else table.spans = HttpConnector.itemsWithNumber(model.getItem(), cell.column);
            if (table.spans.size() > 0) {
                Span lastSpan = (Span) table.spans.get(table.spans.size() - 1);
                if (lastSpan.start < cell.row) cell.row = lastSpan.start + 2;
            } else cell.row = 1;
        }
        return cell;
    }

    /** Closes the editor and applies the edited text as name of the edited element. */
    static void commitEdit(SpreadsheetTable table) {
        // The editor is hidden first, and the text then becomes the element's name; editedElement
        // must have been set by showPopup before this is called.
        table.hideEditor();
        table.editedElement.setName2(table.editField.textPane.getText());
        if (table.getModel2() != null) {
            table.getModel2().dispatch(new SncEvent(
                    table, table.getProject(), table.editedElement, 1));
            table.getModel2().update(table.getProject());
            table.getModel2().dispatch(new RowEvent(
                    table.getProject().getCurrent(), table.getModel2(), table.getProject(), 3));
        }
    }
    
}
