package com.obvelor.editor;

/**
 * Selects the handler's value in its context and runs a save command for it.
 */
final class TaskRunnable implements Runnable {

  private TableMouseHandler panel;
  
  TaskRunnable(TableMouseHandler mouseHandler) {
    panel = mouseHandler;
  }
  
  @Override
  public final void run() {
    // The selection is set and applied to the controller before the save command runs with that
    // context.
    panel.context.setSelectionElements(new TreeItem[] { panel.selectedValue }, 2);
    panel.controller.recordState(panel.context);
    panel.controller.execute(new RowEvent(panel.controller, panel.controller, panel.context, 3));
  }

}
