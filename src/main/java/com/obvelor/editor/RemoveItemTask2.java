/*
 * Runnable that makes the given item the state's only selection element in mode 2, then fires a
 * kind-3 RowEvent on the tree's model, which is cast to Project.
 */
package com.obvelor.editor;

final class RemoveItemTask2 implements Runnable
{

  private TreeItem item;
  private ElementState state;
  private DraggableTree tree;

  RemoveItemTask2(DraggableTree draggabletree, ElementState bg1, TreeItem p1)
  {
    tree = draggabletree;
    state = bg1;
    item = p1;
  }

  public final void run()
  {
    state.setSelectionElements(new TreeItem[] {
        item
    }, 2);
    ((Project)tree.getModel()).fireEvent(new RowEvent(this, (Project)tree.getModel(), state, 3));
  }
}
