package com.obvelor.editor;

import java.awt.Insets;

import javax.swing.JTextArea;

/**
 * A word-wrapping text area without margins.
 */
public final class WrappedTextArea extends JTextArea {
  /**
   * Creates a new rendered text display.
   *
   * @param renderer  employing renderer
   */
  public WrappedTextArea(SwatchCellRenderer renderer) {
    super();
    this.setMargin(new Insets(0, 0, 0, 0));
    // Word wrapping only takes effect because line wrapping is also turned on.
    this.setWrapStyleWord(true);
    this.setLineWrap(true);
  }
}
