/*
 * Label that shows the given text in a bold version of its default font.
 */
package com.obvelor.editor;

import java.awt.Font;

import javax.swing.JLabel;

final class BoldLabel extends JLabel {
  public BoldLabel(DelimiterDialog dialog, String str) {
    super(str);
    setFont(getFont().deriveFont(Font.BOLD));
  }
}
