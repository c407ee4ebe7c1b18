/*
 * Wraps the path bar's layoutButtons call in a Runnable so the layout can be queued and run later.
 */
package com.obvelor.editor;

/**
 * Lays out the target's buttons.
 */
final class UpdateRunnable implements Runnable {

  private PathBar toolBarButton;
  
  UpdateRunnable(PathBar toolBarButton) {
    this.toolBarButton = toolBarButton;
  }
  
  @Override
  public final void run() {
    toolBarButton.layoutButtons();
  }

}
