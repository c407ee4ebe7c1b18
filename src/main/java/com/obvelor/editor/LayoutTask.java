package com.obvelor.editor;

/**
 * Runs the settings initialization in the swing thread.
 */
final class LayoutTask implements Runnable {
  /**
   * Employing contact sheet.
   */
  private DeckView screen;
  
  /**
   * Creates a new task.
   * 
   * @param s employing sheet
   */
  LayoutTask(DeckView s) {
    this.screen = s;
  }
  
  /**
   * Loads the sheet settings.
   */
  public final void run() {
    // Meant to be queued on the Swing thread, so loadSettings runs there.
    this.screen.loadSettings();
  }
}
