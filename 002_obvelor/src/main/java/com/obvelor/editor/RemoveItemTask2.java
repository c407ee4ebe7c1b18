package com.obvelor.editor;

/**
 * Makes the single item the state's selection in mode 2 before firing a model 3 save through the
 * tree's model.
 */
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
    ((ScriptElementType)tree.getModel()).fireCommand(new CardSaveCommand(this, (ScriptElementType)tree.getModel(), state, 3));
  }
}
