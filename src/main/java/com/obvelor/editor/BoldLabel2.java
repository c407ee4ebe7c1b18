/*
 * Swing label that shows the given text in the bold style of its default font.
 */
package com.obvelor.editor;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;

final class BoldLabel2 extends JLabel {

   public BoldLabel2(PreferencesPanel p, String text) {
      this(p, text, null);
   }
   
   private BoldLabel2(PreferencesPanel p, String text, Color color) {
      super(text);
      // deriveFont keeps the current family and size and changes only the style.
      setFont(getFont().deriveFont(Font.BOLD));
   }
}
