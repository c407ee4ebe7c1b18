package com.obvelor.editor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import com.obvelor.ui.util.UiUtil;

/*This class represents a JTabbedPane that supports dragging and dropping of tabs*/
final class DraggableTabbedPane extends JTabbedPane implements ProjectListener, MouseListener, MouseMotionListener {
  /**
   * Offset in baseTitle just past the first " - ", or 0; applyTitleSuffix keeps the part of
   * baseTitle before this offset and replaces the rest.
   */
  private int titleOffset = 0;
  private String baseTitle = "";
  private boolean dragging = false;
  /**
   * Tab index under the last mouse press, or -1 when the press missed every tab; dragging turns
   * true only on a drag event after such a press.
   */
  private int dragIndex = -1;
  private ProjectTabHost owner;
  
  /**Class constructor that stores a reference to the tab host that moves dragged tabs,
places the tab row at the bottom of the tab pane, and registers self as mouse listener
and mouse motion listener*/
  public DraggableTabbedPane(ProjectTabHost owner) {
    super(JTabbedPane.BOTTOM);
    this.owner = owner;
    addMouseMotionListener(this);
    addMouseListener(this);
  }
  
  
  /**MouseMotionListener callback that shows a drop cursor while the dragged tab is over
this tab pane and a no-drop cursor otherwise*/
  public final void mouseDragged(MouseEvent mouseEvent) {
    // A drag that started outside any tab changes no cursor and moves nothing on release.
    if (dragIndex == -1) return;
    dragging = true;
    try {
      // Hit testing in the parent's coordinates tells whether the pointer is still over this pane
      // rather than a neighbouring component.
      Point point = SwingUtilities.convertPoint(this, mouseEvent.getX(), mouseEvent.getY(), getParent());
      Component tabbedPane;
      if ((tabbedPane = SwingUtilities.getDeepestComponentAt(getParent(), point.x, point.y)) == this)
	setCursor(Cursor.getSystemCustomCursor("MoveDrop.32x32"));
      else
	setCursor(Cursor.getSystemCustomCursor("MoveNoDrop.32x32"));
    }
    catch(Exception ex) {
      // A failed cursor lookup leaves the cursor as it was and keeps the drag going.
      return;
    }
  }
  
  /**MouseListener method that moves a dropped tab to its new position and sets the cursor
back to the default cursor*/
  public final void mouseReleased(MouseEvent mouseEvent) {
    // A press and release with no drag moves nothing; the next press overwrites dragIndex.
    if (!dragging || dragIndex == -1) return;
    if (getTabCount() <= 0) return;
    int tabCount = getTabCount();
    int i = mouseEvent.getX();
    int j = mouseEvent.getY();
    Point point = SwingUtilities.convertPoint(this, i, j, getParent());
    Component pane;
    if ((pane = SwingUtilities.getDeepestComponentAt(getParent(), point.x, point.y)) == this) {
      int k;
      // The pointer may be above or below the tab row, so fall back to the tab whose horizontal
      // span holds x. For example, a release at x=130 below a tab spanning 100 to 180 picks that
      // tab.
      if ((k = indexAtLocation(i, j)) == -1) {
	int l;
	Rectangle rect;
	for(l = 0; l < tabCount; l++) {
	  rect = getBoundsAt(l);
	  if (i >= rect.getMinX() && i <= rect.getMaxX()) {
	    k = l;
	    break;
	  }
	}
      }
      if (k != dragIndex) {
	// Left of the first tab gives 0; right of the last gives tabCount, the slot after the last
	// tab. For example, with three tabs, a drop right of the third gives 3.
	if (k == -1) {
	  if (i < getBoundsAt(0).getMinX()) k = 0;
	  else if (i > getBoundsAt(tabCount - 1).getMaxX()) k = tabCount;
	}
	// The move goes through the project context's tab list, not through this pane.
	owner.getContext().getWorkspaceManager().moveProject(dragIndex, k);
      }
    }
    try {
      setCursor(Cursor.getDefaultCursor());
    }
    catch(Exception ex) {
    }
    // Reached on every finished drag, including a drop outside this pane.
    dragIndex = -1;
    dragging = false;
  }
  
  /**MouseMotionListener method that does nothing because the method must be implemented*/
  public final void mouseMoved(MouseEvent mouseEvent) {}
  
  /**MouseListener method that does nothing because the method must be implemented*/
  public final void mouseEntered(MouseEvent mouseEvent) {}
  
  /**MouseListener method that does nothing because the method must be implemented*/
  public final void mouseExited(MouseEvent mouseEvent) {}
  
  /**MouseListener method that does nothing because the method must be implemented*/
  public final void mouseClicked(MouseEvent mouseEvent) {}
  
  /**MouseListener method that determined which tab has been pressed*/
  public final void mousePressed(MouseEvent mouseEvent) {
    dragIndex = indexAtLocation(mouseEvent.getX(), mouseEvent.getY());
  }
  
  /**Paints the logo in the lower right corner of the pane and the auto save notice if enabled*/
  @Override
  public final void paint(Graphics g) {
    super.paint(g);
    int width = getWidth();
    int height = getHeight();
    // Logo x position. For example, width 800, dividerPosition 200 and topInset 4 give 800 - 200 -
    // 18 = 582; the notice is drawn 100 px left of it.
    int dx = width - ProjectTabHost.dividerPosition - (22 - UiUtil.topInset);
    if (Snc.getApp().isAutoSave()) {
      g.setFont(getFont().deriveFont(10f));
      g.setColor(Color.gray);
      g.drawString("Auto Save Enabled", dx - 100, height - 8);
    }
    g.drawImage(ProjectTabHost.logoIcon.getImage(), dx, height - (18 + UiUtil.tightGap), ProjectTabHost.logoIcon.getImageObserver());
  }
  
  /*ProjectListener methods*/
  public final void onRefreshRequested(SncEvent cardEditCommand) {
    // Only kind 1 for an item of type 5500 renames the selected tab.
    if (cardEditCommand.getKind() == 1) {
      if (cardEditCommand.getItem().getType2() == 5500)
	applyTitleSuffix(cardEditCommand.getItem().getName2());
    }
  }
  public final void onNodeChanged(PageChangeEvent pageChangeEvent) {
    // A page change resets the base title, so the next suffix is applied to the new page's title.
    baseTitle = pageChangeEvent.getTarget().getSelectedProject().getTitle();
    computeTitleOffset(baseTitle);
  }
  public final void onRowSelected(RowEvent rowEvent) {}
  public final void onViewChanged(SelectionEvent selectionEvent) {
    if (selectionEvent.getIndex() == 1) {
      String titleSuffix = selectionEvent.getSelection().getTitle();
      // Zeroing the offset first makes the new title exactly titleSuffix, unless baseTitle is
      // still empty; in that case the offset comes from the current tab title.
      titleOffset = 0;
      applyTitleSuffix(titleSuffix);
      computeTitleOffset(titleSuffix);
      setIconAt(getSelectedIndex(), null);
    }
    /*sets the unsaved icon if the project has been modified*/
    if (selectionEvent.getIndex() == 2) {
      // Returns at once, so the index 5 branch never runs in the same call.
      setIconAt(getSelectedIndex(), ProjectTabHost.unsavedIcon);
      return;
    }
    // Rebuilds the tab at the context's tab index: removes it, then puts back either a split of
    // the first two selections' owners or the first owner alone.
    if (selectionEvent.getIndex() == 5) {
      Project project = selectionEvent.getSelection();
      int tabIndex = owner.getContext().getSelectedIndex();
      owner.tabs.remove(tabIndex);
      ElementState[] panels;
      JComponent pane;
      // With trash warnings on, getSelections must hold at least two entries.
      if (project.isShowTrashWarnings()) {
	panels = project.getSelections();
	SplitDetailPanel main = panels[0].getOwner();
	SplitDetailPanel trash = panels[1].getOwner();
	ThinSplitPane split;
	(split = new ThinSplitPane(JSplitPane.VERTICAL_SPLIT)).setDividerLocation(owner.computeDividerPosition());
	split.add(main);
	split.add(trash);
	pane = split;
      }
      else {
	panels = project.getSelections();
	pane = panels[0].getOwner();
      }
      // If the removal left no tabs, the pane is appended without setting the selection; otherwise
      // it is put back at its old index so tab order is kept.
      if (owner.tabs.getComponentCount() == 0) {
	owner.tabs.add(project.getTitle(), pane);
	return;
      }
      else {
	owner.tabs.add(pane, tabIndex);
	owner.tabs.setTitleAt(tabIndex, project.getTitle());
	owner.tabs.setSelectedIndex(tabIndex);
      }
    }
  }
  
  /**auxiliary method that appends the base title with a suffix*/
  private void applyTitleSuffix(String string) {
    int i;
    // With no selected tab, nothing changes, including baseTitle.
    if ((i = getSelectedIndex()) < 0) return;
    if (baseTitle.length() == 0) {
      baseTitle = getTitleAt(i);
      computeTitleOffset(baseTitle);
    }
    // baseTitle keeps the new title, so later calls keep its prefix. For example, "Notes - Draft"
    // has offset 8, and suffix "Final" gives "Notes - Final".
    setTitleAt(i, (baseTitle = baseTitle.substring(0, titleOffset) + string));
  }
  
  /**auxiliary method that computes the title offset just past the " - " separator, or zero if there is none*/
  private void computeTitleOffset(String string) {
    // Uses the first separator: "A - B - C" gives 4. With no separator the offset is 0 and a
    // suffix replaces the whole title.
    titleOffset = string.indexOf(" - ");
    if (titleOffset >= 0) {
      titleOffset += " - ".length();
      return;
    } else {
      titleOffset = 0;
    }
  }
}
