/*
 * Text area that wraps whole words, has a 4-pixel top-left margin and has dragging turned off.
 */
package com.obvelor.editor;

import java.awt.Insets;

import javax.swing.JTextArea;

public class TitleLabel extends JTextArea {

  public TitleLabel() {

    super();
    setMargin(new Insets(4, 4, 0, 0));
    setWrapStyleWord(true);
    setLineWrap(true);
    setDragEnabled(false);

  }

}
