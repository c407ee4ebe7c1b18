/*
 * Runnable that makes the stored items the state's selection elements in mode 2, then fires a
 * kind-3 RowEvent on the project for that state.
 */
package com.obvelor.editor;

final class ApplyWhiteTask implements Runnable
{

  private ElementState state;
  private TreeItem items[];
  private Project project;

  ApplyWhiteTask(ElementState bg1, TreeItem selection[], Project sw1)
  {
    state = bg1;
    items = selection;
    project = sw1;
  }

  public final void run()
  {
    state.setSelectionElements(items, 2);
    project.fireEvent(new RowEvent(project, project, state, 3));
  }
}
