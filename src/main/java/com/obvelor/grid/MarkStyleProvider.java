package com.obvelor.grid;

import javax.swing.text.AttributeSet;

import com.obvelor.snc.util.SpellChecker;
import com.obvelor.snc.util.SpellToken;

final class MarkStyleProvider implements StyleSource {
    private SpellingTextPane pane;
    MarkStyleProvider( SpellingTextPane Disc ) {
        this.pane = Disc;
    }
/**
 * Returns the mark style for words the spell checker does not know, else null.
 */
    public final AttributeSet styleFor(
    SpellToken token) {
      String wordText = token.getWord();
      // A known word yields null, meaning no style. The mark style is read from settings on each
      // call, so changes apply at the next styling.
      if(!SpellChecker.isWordKnown(wordText))
      {
        Settings settings = this.pane.project.getSettings();
        return settings.markStyle;
      }
      return null;
}
}
