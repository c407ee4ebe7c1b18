package com.obvelor.editor;

import java.util.EventObject;

/**
 * Carries a selected element type and its index.
 */
public final class SelectionEvent extends EventObject {
  /**
   * Current selected tag.
   */
  private Project selection;
  /**
   * Index of selected tag.
   */
  private int index;
  
  /**
   * Creates a new selection event.
   *
   * @param source     source of event
   * @param selection  selection to assign
   * @param index      index to add
   */
  public SelectionEvent(Object source, Project selection, int index) {
    // EventObject rejects a null source with an IllegalArgumentException.
    super(source);
    this.selection = selection;
    // The index is stored as given, with no range check.
    this.index = index;
  }

  /**
   * Gets the current selection.
   *
   * @return  selected card tag
   */
  public final Project getSelection() {
    return this.selection;
  }
  
  /**
   * Gets the index.
   * 
   * @return index
   */
  public final int getIndex() {
    return this.index;
  }
}
