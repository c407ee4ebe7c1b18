/*
 * Builds a styled document whose named paragraph styles lay out screenplay elements: a base style
 * carrying the given font and black text, and dialogue, character, parenthetical, transition and
 * shot styles that inherit from it and differ only in indents and alignment. For the screen and
 * stage templates, space of one font size goes above each paragraph when scene numbers are on and
 * below it otherwise. The stage template then gives the base style its own left indent and re-adds
 * the element styles under the same names, pointing the fields at the new ones.
 */
package com.obvelor.ui.util;

import com.obvelor.editor.Project;

import java.awt.Color;
import java.awt.Font;

import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

final class ScreenplayDocument extends DefaultStyledDocument
{
  Style baseStyle;
  /**
   * Each SimpleAttributeSet field holds one character attribute, bold, italic, underline or
   * strike-through; the three underline sets and the two bold sets hold the same attribute.
   */
  SimpleAttributeSet underlineAttrsB;
  SimpleAttributeSet underlineAttrsC;
  SimpleAttributeSet boldAttrsD;
  SimpleAttributeSet italicAttrs;
  SimpleAttributeSet boldAttrsF;
  SimpleAttributeSet underlineAttrsG;
  SimpleAttributeSet strikeThroughAttrs;
  Style characterStyle;
  Style dialogueStyle;
  Style parentheticalStyle;
  Style transitionStyle;

  public ScreenplayDocument(Font font)
  {
    this(font, "none", false);
  }

  public ScreenplayDocument(Font font, String templateName, boolean sceneNumbers) {
    // The default style of the shared default StyleContext is changed in place, so the font family
    // and size set here reach every document that resolves through that style, not only this one.
    Style def = StyleContext.getDefaultStyleContext().getStyle("default");

    StyleConstants.setFontFamily(def, font.getName());
    StyleConstants.setFontSize(def, font.getSize());

    // baseStyle resolves through that default style and also sets the font itself.
    this.baseStyle = addStyle("defaultStyle", def);
    StyleConstants.setFontFamily(this.baseStyle, font.getName());
    StyleConstants.setFontSize(this.baseStyle, font.getSize());

    // Any other template name, such as the "none" passed by the one-argument constructor, leaves
    // paragraph spacing unset.
    if ((templateName.equals(Project.SCREEN)) || (templateName.equals(Project.STAGE))) {
      if (sceneNumbers) {
        StyleConstants.setSpaceAbove(this.baseStyle, font.getSize());
        StyleConstants.setSpaceBelow(this.baseStyle, 0.0F);
      }
      else {
        StyleConstants.setSpaceAbove(this.baseStyle, 0.0F);
        StyleConstants.setSpaceBelow(this.baseStyle, font.getSize());
      }
    }

    StyleConstants.setForeground(this.baseStyle, Color.black);

    this.boldAttrsD = new SimpleAttributeSet();
    StyleConstants.setBold(this.boldAttrsD, true);

    this.underlineAttrsC = new SimpleAttributeSet();
    StyleConstants.setUnderline(this.underlineAttrsC, true);

    this.underlineAttrsB = new SimpleAttributeSet();
    StyleConstants.setUnderline(this.underlineAttrsB, true);

    this.italicAttrs = new SimpleAttributeSet();
    StyleConstants.setItalic(this.italicAttrs, true);

    this.boldAttrsF = new SimpleAttributeSet();
    StyleConstants.setBold(this.boldAttrsF, true);

    this.underlineAttrsG = new SimpleAttributeSet();
    StyleConstants.setUnderline(this.underlineAttrsG, true);

    this.strikeThroughAttrs = new SimpleAttributeSet();
    StyleConstants.setStrikeThrough(this.strikeThroughAttrs, true);

    this.dialogueStyle = addStyle("dialogue", this.baseStyle);
    StyleConstants.setLeftIndent(this.dialogueStyle, ScreenplayKeywords.wideLength);
    StyleConstants.setRightIndent(this.dialogueStyle, ScreenplayKeywords.tallLength);

    this.characterStyle = addStyle("character", this.baseStyle);
    // Character sits at wideLength plus twice maxLength and parenthetical at wideLength plus
    // maxLength, all taken from ScreenplayKeywords.
    StyleConstants.setLeftIndent(this.characterStyle, ScreenplayKeywords.wideLength + (ScreenplayKeywords.maxLength << 1));
    StyleConstants.setRightIndent(this.characterStyle, ScreenplayKeywords.tallLength);

    this.parentheticalStyle = addStyle("parenthetical", this.baseStyle);
    StyleConstants.setLeftIndent(this.parentheticalStyle, ScreenplayKeywords.wideLength + ScreenplayKeywords.maxLength);
    StyleConstants.setRightIndent(this.parentheticalStyle, ScreenplayKeywords.tallLength);

    this.transitionStyle = addStyle("transition", this.baseStyle);
    // Alignment 2 is StyleConstants.ALIGN_RIGHT, so transitions are right-aligned in the space
    // after a left indent of seven times maxLength.
    StyleConstants.setAlignment(this.transitionStyle, 2);
    StyleConstants.setLeftIndent(this.transitionStyle, ScreenplayKeywords.maxLength * 7);
    StyleConstants.setRightIndent(this.transitionStyle, 0.0F);

    // shot adds no attributes of its own and takes everything from baseStyle.
    addStyle("shot", this.baseStyle);

    if (templateName.equals(Project.STAGE)) {
      // Because the element styles resolve through baseStyle, this indent reaches shot, while the
      // re-added dialogue sets its own indents to zero.
      StyleConstants.setLeftIndent(this.baseStyle, ScreenplayKeywords.wideLength + (ScreenplayKeywords.maxLength << 1));
      StyleConstants.setRightIndent(this.baseStyle, 0.0F);

      this.dialogueStyle = addStyle("dialogue", this.baseStyle);
      StyleConstants.setLeftIndent(this.dialogueStyle, 0.0F);
      StyleConstants.setRightIndent(this.dialogueStyle, 0.0F);

      this.characterStyle = addStyle("character", this.baseStyle);
      StyleConstants.setLeftIndent(this.characterStyle, ScreenplayKeywords.wideLength + (ScreenplayKeywords.maxLength << 1));
      StyleConstants.setRightIndent(this.characterStyle, ScreenplayKeywords.tallLength);

      this.parentheticalStyle = addStyle("parenthetical", this.baseStyle);
      StyleConstants.setLeftIndent(this.parentheticalStyle, ScreenplayKeywords.wideLength + ScreenplayKeywords.maxLength);
      // Stage parentheticals use quadLength on the right instead of tallLength.
      StyleConstants.setRightIndent(this.parentheticalStyle, ScreenplayKeywords.quadLength);

      this.transitionStyle = addStyle("transition", this.baseStyle);
      StyleConstants.setAlignment(this.transitionStyle, 2);
      StyleConstants.setLeftIndent(this.transitionStyle, ScreenplayKeywords.maxLength * 7);
      StyleConstants.setRightIndent(this.transitionStyle, 0.0F);

      addStyle("shot", this.baseStyle);
    }
  }
}
