package com.obvelor.editor;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Repaints the view based on an external size change.
 */
final class ResizeAdapter extends ComponentAdapter {
  /**
   * Employing panel.
   */
  private DeckView screen;
  
  /**
   * Creates a new adapter.
   * 
   * @param s employing panel
   */
  ResizeAdapter(DeckView s) {
    this.screen = s;
  }
  
  /**
   * Repaints the view when its height changes.
   * 
   * @param e component event
   */
  @Override
  public final void componentResized(ComponentEvent e) {
    // Check for change to avoid unnecessary repaints.
    if (e.getComponent().getHeight() != this.screen.lastIndex) {
      // lastIndex holds the last seen height, so a resize that only changes the width skips the
      // repaint.
      this.screen.lastIndex = e.getComponent().getHeight();
      this.screen.paintIfReady(this.screen.getGraphics());
    }
  }
}
