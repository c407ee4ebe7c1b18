package com.obvelor.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Notifies the view when the mouse is pressed on it.
 */
final class EditorPressAdapter extends MouseAdapter {
  /**
   * Employing panel.
   */
  private DeckView screen;
  
  /**
   * Creates a new adapter.
   * 
   * @param s editing panel
   */
  EditorPressAdapter(DeckView s) {
    this.screen = s;
  }
  
  /**
   * Accesses the editor.
   * 
   * @param e mouse event
   */
  @Override
  public final void mousePressed(MouseEvent e) {
    // Any press, with any button or click count, opens or closes the flag notes.
    this.screen.toggleNotes();
  }
}
