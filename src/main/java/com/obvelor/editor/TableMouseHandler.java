/*
 * Mouse handler for a SpreadsheetTable whose cells hold TreeItem values. mousePressed maps a press
 * to a cell, may snap it next to the last span in range mode, changes the table selection, records
 * the state with the Project controller and fires a RowEvent; for a popup gesture it then builds
 * and shows the CardActions2 menu. mouseClicked opens the item under a double click, or runs a
 * CardAction on an empty cell. mouseMoved hit-tests the row and column space markers to set the
 * table tooltip.
 */
package com.obvelor.editor;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import com.obvelor.snc.reference.Link;
import com.obvelor.snc.reference.Span;
import com.obvelor.product.ProductFlags;
import com.obvelor.ui.util.CardType;
import com.obvelor.ui.util.HttpConnector;
import com.obvelor.ui.util.IntRange;
import com.obvelor.ui.util.UiUtil;

public final class TableMouseHandler implements MouseListener, MouseMotionListener
{

  /**
   * Only plain double clicks act: single clicks, popup triggers and Ctrl-clicks return early.
   */
  public final void mouseClicked(final MouseEvent e) {

    if (e.getClickCount() < 2)
      return;

    if (context.getHistory().isPopupTrigger(e))
      return;

    if (e.isControlDown())
      return;

    // rowAtPoint and columnAtPoint return -1 outside the table, so those points are dropped.
    int row = table.rowAtPoint(e.getPoint());
    int col = table.columnAtPoint(e.getPoint());
    if (row < 0 || col < 0)
      return;
    // In range mode, cells whose row or column passes IntRange.isDivisible for 2 are ignored.
    if (context.getHistory().isRangeEnabled()) {
      if (IntRange.isDivisible(row, 2))
        return;
      if (IntRange.isDivisible(col, 2))
        return;
    }

    final Object value = table.getModel().getValueAt(row, col);
    // An empty cell runs a CardAction on this context; the controller is handed over first because
    // the action's constructor does not set it.
    if (value == null) {
      CardAction composeAction = new CardAction(context);
      composeAction.controller = controller;
      composeAction.actionPerformed(new ActionEvent(this, 0, ""));
      return;
    }

    // Cell values must be TreeItem, or this cast throws.
    selectedValue = (TreeItem) value;
    context.setCurrent(selectedValue);
    controller.recordState(context);
    controller.fireEvent(new RowEvent(table, controller, context, 0));
  }

  /**
   * Sets the tooltip to the title of the row or column space marker under the pointer, and clears
   * it when no marker is hit.
   */
  public final void mouseMoved(MouseEvent e) {
    Point point = e.getPoint();
    int row = table.rowAtPoint(point);
    int col = table.columnAtPoint(point);
    if (row < 0 || col < 0)
      return;

    Object value = table.getModel().getValueAt(row, col);
    if (value == null) {
      clearTooltip();
      return;
    }

    TreeItem item = (TreeItem) value;
    boolean handled = false;

    CardFlags history = context.getHistory();
    Rectangle cell = table.getCellRect(row, col, true);
    SpacingStyle sizeInfo = SpacingStyle.forSizeCode(history.getSizeCode());
    // Item width starts at 70 and grows by 10 per zoom level; for example, zoom 3 gives 100.
    int width = history.getZoomLevel() * 10 + 70;

    TreeItem rowSpaces = item.withKey(CardType.ROW_SPACES);
    if (rowSpaces != null && rowSpaces.getCount() > 0) {
      int spaces = rowSpaces.getCount(); 
      // Row markers sit side by side at the right edge, each textSize + 2 wide; for example, 3
      // markers with textSize 10 make a strip 36 wide.
      int spaceWidth = spaces * (sizeInfo.textSize + 2);
      Rectangle bounds = null;
      // Expanded items use contentInsets and a strip 3 taller and 3 lower; collapsed items use
      // marginInsets at the cell top.
      if (item.isExpanded()) {
        int xStart = cell.x + (width - spaceWidth - sizeInfo.columnGap - sizeInfo.contentInsets.right);
        int yStart = cell.y + 3;
        bounds = new Rectangle(new Point(xStart, yStart), new Dimension(spaceWidth, sizeInfo.iconSize + 3));
      } 
      else {
        int xStart = cell.x + (width - spaceWidth - sizeInfo.columnGap - sizeInfo.marginInsets.right);
        int yStart = cell.y;
        bounds = new Rectangle(new Point(xStart, yStart), new Dimension(spaceWidth, sizeInfo.iconSize));
      }

      if (bounds.contains(point)) {
        // The slot comes from the horizontal offset; for example, a point 25 into a strip of
        // 12-wide slots gives 25 / 12 = 2.
        int index = (point.x - bounds.x) / (sizeInfo.textSize + 2);
        Link selectedSpace = (Link) rowSpaces.getChildAt(index);
        if (selectedSpace != null && selectedSpace.touch() != null)
          showTooltip(selectedSpace.touch().getTitle());
        handled = true;
      }
    }

    // Column markers are only tested when no row marker was hit.
    TreeItem colSpaces = !handled ? item.withKey(CardType.COLUMN_SPACES) : null;
    if (!handled && colSpaces != null && colSpaces.getCount() > 0) {
      // The item height is the width times the scale; for example, width 100 at scale 2 gives 200.
      int height = width * history.getScale();
      int spaces = colSpaces.getCount();
      // Column markers stack up the left edge, each leftGap + 2 tall, ending 4 plus the bottom
      // inset above the derived height.
      int spaceHeight = spaces * (sizeInfo.leftGap + 2);
      Rectangle bounds = null;
      if (item.isExpanded()) {
        bounds = new Rectangle(
          new Point(cell.x, cell.y + height - (spaceHeight + 4 + sizeInfo.contentInsets.bottom)),
          new Dimension(sizeInfo.leftGap + 3, spaceHeight));
      }
      else {
        bounds = new Rectangle(
          new Point(cell.x, cell.y + height - (spaceHeight + 4 + sizeInfo.marginInsets.bottom)),
          new Dimension(sizeInfo.leftGap + 3, height));
      }

      if (bounds.contains(point)) {
        // The slot comes from the vertical offset into the strip, in steps of leftGap + 2.
        int index = (point.y - bounds.y) / (sizeInfo.leftGap + 2);
        Link selectedSpace = (Link) colSpaces.getChildAt(index);
        if (selectedSpace != null && selectedSpace.touch() != null)
          showTooltip(selectedSpace.touch().getTitle());
        handled = true;
      }
    }

    if (!handled) {
      clearTooltip();
    }
  }

  /**
   * Turns a press into a selection change, records and broadcasts it, and shows the context menu
   * for a popup gesture.
   */
  public final void mousePressed(MouseEvent e)
  {
    pressPoint = e.getPoint();
    int row = table.rowAtPoint(pressPoint);
    int col = table.columnAtPoint(pressPoint);
    if (row < 0 || col < 0)
      return;

    CardFlags flags = context.getHistory();
    // In column mode, presses on columns that IntRange.isDivisible reports for 2 are ignored;
    // otherwise the same test applies to rows.
    if (flags.isColumnMode()) {
      if (IntRange.isDivisible(col, 2))
        return;
    }
    else { 
      if (IntRange.isDivisible(row, 2))
        return;
    }
		
    int showSpaceNumber = -1;
		ItemTableModel2 model = (ItemTableModel2) table.getModel();
		// In range mode, looks up the spans numbered by the pressed column (or row), using the
		// secondary numbering when secondary mode is on.
		if (flags.isRangeEnabled()) { 
      if (flags.isColumnMode()) { 
        spaces = null;
        if (flags.isSecondaryMode())
          spaces = HttpConnector.itemsWithSecondaryNumber(model.getItem(), col);
        else
          spaces = HttpConnector.itemsWithNumber(model.getItem(), col);
        if (spaces.size() > 0) {
          Span lastSpace = (Span) spaces.get(spaces.size() - 1);
          // With auto arrange, a press past the last span moves to two past that span's start; for
          // example, a span starting at 5 moves row 9 to 7.
          if (controller.isAutoArrange() && row >= lastSpace.start + 2) {
            row = lastSpace.start + 2;
          }
        }
        else {
          // When no span has this number, the number is kept so the menu can offer its removal,
          // and auto arrange moves the press to index 1.
          showSpaceNumber = col;
          if (controller.isAutoArrange()) {
            row = 1; 
          }
        }
      }
      else {
        spaces = null;
        if (flags.isSecondaryMode())
          spaces = HttpConnector.itemsWithSecondaryNumber(model.getItem(), row);
        else
          spaces = HttpConnector.itemsWithNumber(model.getItem(), row);
        if (spaces.size() > 0) {
          Span lastSpace = (Span) spaces.get(spaces.size() - 1);
          if (controller.isAutoArrange() && col >= lastSpace.start + 2) {
            col = lastSpace.start + 2;
          }
        }
        else {
          showSpaceNumber = row;
          if (controller.isAutoArrange()) {
            col = 1; 
          }
        }
      }
    }

    // Reads the cell again, because the row or column may have been moved; the value is null for
    // an empty cell.
    selectedValue = (TreeItem) table.getModel().getValueAt(row, col);
		// A popup trigger on a filled cell shows the table's own popup, selects only that cell,
		// defers a TaskRunnable until after this event, and skips the rest of the handler.
		if (selectedValue != null && flags.isPopupTrigger(e)) {
      table.showPopup(e.getPoint(), selectedValue, "");
      table.changeSelection(row, col, false, false);
      SwingUtilities.invokeLater(new TaskRunnable(this));
      return; 
    }

    // Shift extends the selection outside range mode; a popup gesture adds the cell if nothing is
    // selected and otherwise replaces the selection; Meta on macOS, Ctrl, or Shift in range mode
    // toggles the cell; any other press replaces the selection.
    if (e.isShiftDown() && !flags.isRangeEnabled()) { 
      table.changeSelection(row, col, false, true);
    }
    else if (UiUtil.isPopupEvent(e)) { 
			if (table.selectedItems().isEmpty()) {
        table.changeSelection(row, col, true, false);
			}
      else {
        table.changeSelection(row, col, false, false);
			}
		}
    else if ((ProductFlags.isMacPlatform() && e.isMetaDown()) || e.isControlDown() || (e.isShiftDown() && flags.isRangeEnabled())) { 
      table.changeSelection(row, col, true, false);
    }
    else {
      table.changeSelection(row, col, false, false);
    }

		TreeItem[] selectedElements = null;
    // A non-null selection array is stored with code 2 and announced as event 3; otherwise only
    // event 0 is fired.
    if ((selectedElements = table.getSelectedElements()) != null) { 
      context.setSelectionElements(selectedElements, 2);
      controller.recordState(context);
      controller.fireEvent(new RowEvent(context.getCurrent(), controller, context, 3));
    }
    else {
      controller.recordState(context);
      controller.fireEvent(new RowEvent(context.getCurrent(), controller, context, 0));
    }

    // The menu is rebuilt on each popup press from the current item and the selection.
    if (UiUtil.isPopupEvent(e)) { 
      popupMenu.buildMenu(controller, context.getCurrent(), context.getSelectionElements());
			// When the second entry is a separator, removing index 0 twice drops the first entry
			// and that separator.
			if (popupMenu.getComponent(1) instanceof JPopupMenu.Separator) {
				popupMenu.remove(0);
				popupMenu.remove(0);
			}

      // For a range number with no spans, adds a Remove Row or Remove Column Space item at the
      // top; the separator goes in first so that the item ends up above it.
      if (showSpaceNumber >= 0) {
				final int spaceNumber = showSpaceNumber;
				String text = new String("Remove Column Space");
				if (!flags.isColumnMode())
          text = new String("Remove Row Space");
        JMenuItem action = new JMenuItem(text);
				action.addActionListener(new RemoveItemListener2(this, spaceNumber));

        popupMenu.insert(new JPopupMenu.Separator(), 0);
        popupMenu.insert(action, 0);
			}
      JComponent component = (JComponent) e.getSource();
      popupMenu.show(component, e.getX(), e.getY());
    }
  }

  /**
   * Release, drag, enter and exit are ignored.
   */
  public final void mouseReleased(MouseEvent e)
  {
    return;
  }

  public final void mouseDragged(MouseEvent e)
  {
    return;
  }

  public final void mouseEntered(MouseEvent e)
  {
    return;
  }

  public final void mouseExited(MouseEvent e)
  {
    return;
  }

  private void showTooltip(final String text) {
    table.setToolTipText(text);
  }

  private void clearTooltip() {
    table.setToolTipText(null);
  }

  /**
   * The controller is not set here; the creator must assign it before any press or double click
   * reaches this handler.
   */
  public TableMouseHandler(ElementState contextState, SpreadsheetTable table)
  {
    this.table = table;
    this.context = contextState;

    popupMenu = new CardActions2(context);
  }

  Project controller;
  ElementState context;

  /**
   * The TreeItem taken by the last double click or press; it may be null after a press on an empty
   * cell.
   */
  TreeItem selectedValue;

  private CardActions2 popupMenu;

  private SpreadsheetTable table;
  private Point pressPoint;

	/**
	 * Spans found by the last range-mode press; each lookup replaces them.
	 */
	private ArrayList spaces = null;

}
