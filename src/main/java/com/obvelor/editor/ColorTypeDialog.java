/*
 * Dialog with Cancel and Ok buttons that wraps a ColorSelectorPanel for choosing a type and a
 * color. Each constructor, one for a Dialog owner and one for a Frame owner, builds the same panel
 * and sets the same size and title. Callers fill in the current choice with setTypeAndColor, and
 * isCloseOnResult tells BaseDialog that the dialog closes once a result is given.
 */
package com.obvelor.editor;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.ArrayList;

public final class ColorTypeDialog extends BaseDialog {

   ColorSelectorPanel content;

   public ColorTypeDialog(Dialog owner, ElementState deck) {
      super(owner, "Cancel", "Ok", null);
      this.content = new ColorSelectorPanel(this, deck);
      addContent(this.content);
      setSize(new Dimension(300, 180));
      setTitle("Select Type & Color");
   }

   public ColorTypeDialog(Frame owner, ElementState deck) {
      super(owner, "Cancel", "Ok", null);
      this.content = new ColorSelectorPanel(this, deck);
      addContent(this.content);
      setSize(new Dimension(300, 180));
      setTitle("Select Type & Color");
   }

   /**
    * Passes all four values unchanged to the panel's load; the panel exists once either
    * constructor has returned.
    */
   public final void setTypeAndColor(Project type, ArrayList styles, int color, Color customColor) {
      this.content.load(type, styles, color, customColor);
   }
   
   @Override
   public final boolean isCloseOnResult() { return true; }
   
}
