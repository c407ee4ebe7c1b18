package com.obvelor.editor;

import java.util.ArrayList;

/**
 * A container for view state tracked by a detail panel
 * as the selection changes.
 */
public final class ElementState {
  /**
   * Current item.
   */
  private TreeItem current;
  /**
   * Edit stack for parents of the current item.
   */
  private ArrayList stack = new ArrayList();
  /**
   * Storage for currently selected elements, if a multiple
   * selection is present.
   */
  private TreeItem[] selectionElements;
  /**
   * Selection mode.
   */
  private int selectionMode;
  /**
   * Storage for a header list.
   */
  private ArrayList primaryHeaders;
  /**
   * Storage for a second header list.
   */
  private ArrayList secondaryHeaders;
  /**
   * Storage for card edit history.
   */
  private CardFlags history;
  /**
   * Detail panel that is using this state instance.
   */
  private SplitDetailPanel owner;
  /**
   * Scratch area for temporarily storing information.
   */
  ColorPalettePanel scratch = null;
  
  /**
   * Creates a new state instance.
   */
  public ElementState() {
    // Only the history is created here; current, the header lists and the selection array start as
    // null, and the mode starts at 0.
    this.history = new CardFlags();
  }
  
  /**
   * Gets the current item.
   *
   * @return  current item
   */
  public final TreeItem getCurrent() {
    return this.current;
  }
  
  /**
   * Sets the current item.  If the item is
   * locked, then its last child is used.
   *
   * @param item  item to assign
   */
  public final void setCurrent(TreeItem item) {
    // A locked item is swapped for its last child before the comparison below, so this setter
    // never stores the locked item itself. A null item throws on isLocked.
    if (item.isLocked()) item = item.getLastChild();
    // The previous item is pushed only when one exists and differs from the new one, so setting
    // the same item twice leaves the stack unchanged.
    if (this.current != null) {
      if (item != this.current) this.pushStack(this.current);
    }
    this.current = item;
  }
  
  /**
   * Sets the current item without pushing the
   * previous one onto the stack.
   *
   * @param item  value to assign
   */
  protected final void setCurrentRaw(TreeItem item) {
    // Unlike setCurrent, this skips the locked check and leaves the parent stack untouched.
    this.current = item;
  }
  
  /**
   * Gets the top item on the stack.
   *
   * @return  top item
   */
  public final TreeItem peekStack() {
    // An empty stack gives null here instead of an exception.
    if (!this.hasStack()) return null;
    return (TreeItem)this.stack.get(this.stack.size() - 1);
  }
  
  /**
   * Clears the stack of parent items.
   */
  public final void clearStack() {
    this.stack.clear();
  }
  
  /**
   * Pushes an item onto the stack.
   *
   * @param item  item to add
   */
  public final void pushStack(TreeItem item) {
    this.stack.add(item);
  }
  
  /**
   * Indicates if items are present in
   * the parent stack.
   *
   * @return  true if present, false otherwise
   */
  public final boolean hasStack() {
    if (this.stack.size() > 0) return true;
    return false;
  }
  
  /**
   * Removes the top item from the
   * parent stack.
   */
  public final void popStack() {
    // There is no empty check, so callers must test hasStack first; on an empty stack remove(-1)
    // throws.
    this.stack.remove(this.stack.size() - 1);
  }

  /**
   * Gets the selection elements.
   *
   * @return  selection elements
   */
  public final TreeItem[] getSelectionElements() {
    return this.selectionElements;
  }

  /**
   * Gets the header list.
   *
   * @return  header list
   */
  public final ArrayList getPrimaryHeaders() {
    // The stored list itself is returned, so changes by the caller affect this state.
    return this.primaryHeaders;
  }

  /**
   * Gets the second header list.
   * 
   * @return  header list
   */
  public final ArrayList getSecondaryHeaders() {
    return this.secondaryHeaders;
  }

  /**
   * Gets the selected elements based on the current
   * list of selected elements.
   *
   * @return  array of selected elements
   */
  public final TreeItem[] getSelectedElements() {
    // Only mode 2 returns the stored multi-selection array; every other mode, 0 included, gives a
    // one-element array holding the current item.
    if (this.selectionMode == 0) return new TreeItem[] {this.current};
    // The array is returned as stored, so it is null if mode 2 was set with a null array.
    if (this.selectionMode == 2) return this.selectionElements;
    return new TreeItem[] {this.current};
  }
  
  /**
   * Sets the selection elements.
   *
   * @param selectionElements  new selection elements
   * @param selectionMode      new selection mode
   */
  public final void setSelectionElements(TreeItem[] selectionElements,
                                         int selectionMode) {
    // Array and mode are stored as given, with no copy and no check that they agree.
    this.selectionElements = selectionElements;
    this.selectionMode = selectionMode;
  }

  /**
   * Empties the selection elements.
   */
  public final void clearSelectionElements() {
    // Mode goes back to 0, so getSelectedElements falls back to the current item.
    this.selectionElements = null;
    this.selectionMode = 0;
  }

  /**
   * Gets the selection mode.
   *
   * @return  selection mode
   */
  public final int getSelectionMode() {
    return this.selectionMode;
  }
  
  /**
   * Sets the header list.
   *
   * @param primaryHeaders  header list to set
   */
  public final void setPrimaryHeaders(ArrayList primaryHeaders) {
    this.primaryHeaders = primaryHeaders;
  }

  /**
   * Empties the header list.
   */
  public final void clearPrimaryHeaders() {
    this.primaryHeaders = null;
  }

  /**
   * Sets the second header list.
   *
   * @param secondaryHeaders  header list to set
   */
  public final void setSecondaryHeaders(ArrayList secondaryHeaders) {
    this.secondaryHeaders = secondaryHeaders;
  }

  /**
   * Empties the second header list.
   */
  public final void clearSecondaryHeaders() {
    this.secondaryHeaders = null;
  }
  
  /**
   * Checks for items in the history.
   * 
   * @return true if present, false otherwise
   */
  public final boolean hasHistory() {
    return this.history.hasItems();
  }
  
  /**
   * Takes the last item from the history.
   * 
   * @return history item
   */
  public final TreeItem getLastHistory() {
    return this.history.takeLast();
  }
  
  /**
   * Adds an item to the history.
   * 
   * @param entry  object to add
   */
  public final void addHistory(TreeItem entry) {
    this.history.push(entry);
  }
  
  /**
   * Checks to see if undo is available.
   * 
   * @return true if available; false otherwise
   */
  public final boolean canUndo() {
    return this.history.undoAvailable();
  }
  
  /**
   * Checks to see if redo is available.
   * 
   * @return true if available
   */
  public final boolean canRedo() {
    return this.history.redoAvailable();
  }
  
  /**
   * Sets the enabled status of the recording system.
   * 
   * @param recording  true to enable, false to disable
   */
  public final void setRecording(boolean recording) {
    this.history.setEnabled(recording);
  }
  
  /**
   * Gets the history flags.
   * 
   * @return history flags
   */
  public final CardFlags getHistory() {
    // This is the same flags object the other history methods use, so changes made through it show
    // up in them.
    return this.history;
  }
  
  /**
   * The history flags under the names callers use: the view settings, the selection options and
   * the hit tests on mouse events all live there.
   */
  public final CardFlags getFlags() {
    return this.history;
  }

  public final CardFlags getSelection() {
    return this.history;
  }

  public final CardFlags getOptions() {
    return this.history;
  }

  public final CardFlags getSelectionArea() {
    return this.history;
  }

  public final boolean isActive() {
    return this.history.isActive();
  }

  public final boolean isShowNumbering() {
    return this.history.isShowNumbering();
  }

  public final void setShowNumbering(boolean show) {
    this.history.setShowNumbering(show);
  }

  /** Font size of the view. */
  public final int getPermissions() {
    return this.history.getFontSize();
  }

  /** The newest background colour item, or null. */
  public final TreeItem getColor() {
    return this.history.getBackgroundStyle();
  }

  /** Other names of the current item. */
  public final TreeItem getTarget() {
    return this.current;
  }

  public final void setTarget(TreeItem item) {
    this.setCurrent(item);
  }

  public final TreeItem getCard() {
    return this.current;
  }

  public final void setCard(TreeItem item) {
    this.setCurrent(item);
  }

  public final TreeItem getDate() {
    return this.current;
  }

  public final TreeItem getTitle() {
    return this.current;
  }

  public final TreeItem getSelectedItem() {
    return this.current;
  }

  /** The highlighted category: the newest item of the history, which Highlight and Clear Highlight add. */
  public final TreeItem getSelectedCard() {
    return this.history.getBackgroundStyle();
  }

  public final void select(TreeItem item) {
    this.setCurrent(item);
  }

  public final void selectItem(TreeItem item) {
    this.setCurrent(item);
  }

  public final void setListener(TreeItem item) {
    this.setCurrent(item);
  }

  /** The description text of the current item, or null without one. */
  public final String getContent() {
    return this.current != null ? this.current.getLabel() : null;
  }

  /** The item kept on the parent stack, and pushing one there. */
  public final TreeItem getParent() {
    return this.peekStack();
  }

  public final void setParent(TreeItem item) {
    this.pushStack(item);
  }

  /** Other names of the selected elements and the selection mode. */
  public final TreeItem[] getSelectedItems() {
    return this.getSelectedElements();
  }

  public final TreeItem[] getIcon() {
    return this.getSelectedElements();
  }

  public final TreeItem[] getSource() {
    return this.getSelectedElements();
  }

  public final int getSelectionType() {
    return this.selectionMode;
  }

  public final void select(TreeItem[] items, int mode) {
    this.setSelectionElements(items, mode);
  }

  public final void addHistory(TreeItem[] items, int mode) {
    this.setSelectionElements(items, mode);
  }

  /** The header lists under the names callers use: items to expand, items to collapse. */
  public final void select(ArrayList items) {
    this.setPrimaryHeaders(items);
  }

  public final void setListF(ArrayList items) {
    this.setPrimaryHeaders(items);
  }

  public final ArrayList getNodesToExpand() {
    return this.getPrimaryHeaders();
  }

  public final void clearNodesToExpand() {
    this.clearPrimaryHeaders();
  }

  public final void deselect(ArrayList items) {
    this.setSecondaryHeaders(items);
  }

  public final ArrayList getNodesToCollapse() {
    return this.getSecondaryHeaders();
  }

  public final void clearNodesToCollapse() {
    this.clearSecondaryHeaders();
  }

  public final CardFlags getSettings() {
    return this.history;
  }

  /**
   * Gets the owner of this state instance.
   *
   * @return  owning detail pane
   */
  public final SplitDetailPanel getOwner() {
    return this.owner;
  }
  
  /**
   * Sets the owner of this state instance.
   *
   * @param owner  new detail pane owner
   */
  public final void setOwner(SplitDetailPanel owner) {
    this.owner = owner;
  }
}
