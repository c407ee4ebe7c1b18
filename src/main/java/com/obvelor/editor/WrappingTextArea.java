package com.obvelor.editor;

import java.awt.Insets;

import javax.swing.JTextArea;

/**Subclass of JTextArea that wraps text at word boundaries*/
public final class WrappingTextArea extends JTextArea {
  /**Class constructor that sets the text to wrap at word boundaries*/
  public WrappingTextArea(SwatchCellRenderer renderer) {
    // Zero margin, so text starts at the component's edge.
    setMargin(new Insets(0, 0, 0, 0));
    // Word wrapping needs both settings, because word style has no effect while line wrap is off.
    setWrapStyleWord(true);
    setLineWrap(true);
  }
}
