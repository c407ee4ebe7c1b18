package com.obvelor.editor;

import java.awt.Color;

/**
 * Provides background color access from the editor.
 */
final class ColorSupplier extends RoundedPanel {
  /**
   * Employing editor.
   */
	private CardEditorPanel editor;
  
  /**
   * Creates a new supplier for the target editor.
   * 
   * @param w target editor
   */
  ColorSupplier(CardEditorPanel w) {
    super();
    this.editor = w;
  }
  
  /**
   * Routes color query to the target editor.
   * 
   * @return background color from the editor back
   */
  @Override
  public final Color getBackgroundColor() {
    // The accent is fetched from the editor on every call, so a changed accent shows up on the
    // next query.
    return this.editor.getAccent();
  }
}
