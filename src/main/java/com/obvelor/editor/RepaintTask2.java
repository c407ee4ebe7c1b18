package com.obvelor.editor;

/**
 * To clear screen in the swing thread.
 */
final class RepaintTask2 implements Runnable {
  /**
   * Employing contact sheet.
   */
  private DeckView screen;
  
  /**
   * Creates a new task.
   * 
   * @param s employing sheet
   */
  RepaintTask2(DeckView s) {
    this.screen = s;
  }
  
  /**
   * Pushes the repaint to the swing thread. */
  public final void run() {
    // getGraphics gives null when the view is not displayable; it is passed to paintIfReady as is.
    this.screen.paintIfReady(this.screen.getGraphics());
  }
}
