/*
 * Offset helpers for Swing documents: locating the newline or whitespace next to a position, and
 * copying a range of a styled document, with its text, logical styles, paragraph attributes and
 * character attributes, into a new DefaultStyledDocument whose offsets start at zero.
 */
package com.obvelor.ui.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.StyledDocument;

public final class TextDocumentUtil
{
  private static final Pattern whitespacePattern = Pattern.compile("\\s");

  public static int lastNewlineBefore(Document doc, char delimeter, int pos)
  {
    try {
      int len;
      // Returns the offset of the last newline before pos, or 0 when there is none, the document
      // is empty or pos is beyond its length; a newline at offset 0 also gives 0. Example: text
      // "ab\ncd" with pos 5 checks offsets 4, 3, 2 and returns 2.
      if ((len = doc.getLength()) == 0 || len <= pos - 1) return 0;

      for (int i = pos - 1; i >= 0; i--)
        if (doc.getText(i, 1).charAt(0) == '\n') return i;
    } catch (BadLocationException e) {
      e.printStackTrace();
    }
    return 0;
  }

  public static int findWordBoundary(Document doc, int direction, int pos)
  {
    int len;
    // A negative direction returns the offset of the nearest whitespace before pos, with the same
    // 0 results as lastNewlineBefore.
    if (direction < 0) {
      try {
        if ((len = doc.getLength()) == 0 || len <= pos - 1) return 0;

        for (int i = pos - 1; i >= 0; i--)
          if (Character.isWhitespace(doc.getText(i, 1).charAt(0))) return i;
      } catch (BadLocationException e) {
        e.printStackTrace();
      }
      return 0;
    }

    len = doc.getLength();
    try
    {
      // Otherwise the result is the offset of the first whitespace at or after pos, or the
      // document length when there is none. Example: "one two" with pos 1 searches "ne two",
      // matches at 2 and returns 3.
      Matcher matcher = whitespacePattern.matcher(doc.getText(pos, len - pos));
      if (matcher.find())
        len = pos + matcher.start();
    } catch (BadLocationException e) {
      e.printStackTrace();
    }

    return len;
  }

  // Copies the text of the range, then its paragraph and character attributes.
  public static DefaultStyledDocument extractRange(StyledDocument doc, int startPos, int endPos)
  {
    DefaultStyledDocument addedDoc = new DefaultStyledDocument();
    try {
      addedDoc.insertString(0, doc.getText(startPos, endPos - startPos), null);
    } catch (BadLocationException e) {
      // An invalid range ends with an Error rather than a checked exception.
      throw new Error();
    }

    Element beginElement = doc.getParagraphElement(startPos);
    Element paragraph = doc.getParagraphElement(endPos);

    while (true) {
      int sof = beginElement.getStartOffset();
      // Offsets in the copy are the source offsets minus startPos.
      addedDoc.setLogicalStyle(sof - startPos, doc.getLogicalStyle(sof));

      int eof = beginElement.getEndOffset();

      AttributeSet attr = beginElement.getAttributes();

      addedDoc.setParagraphAttributes(sof - startPos, Math.min(sof + eof - sof, endPos), attr, true);

      if (beginElement == paragraph) {
        break;
      }
      // The next paragraph is found from the current one's end offset, capped at the document
      // length so the lookup after the last paragraph stays in range; the walk ends at the
      // paragraph holding endPos.
      beginElement = doc.getParagraphElement(Math.min(doc.getLength(), beginElement.getEndOffset()));
    }

    // Character runs are walked the same way, from the run at startPos to the run holding endPos.
    beginElement = doc.getCharacterElement(startPos);
    paragraph = doc.getCharacterElement(endPos);
    while (true)
    {
      int soff = beginElement.getStartOffset();
      int zoff = beginElement.getStartOffset() - startPos;
      int eoff = beginElement.getEndOffset();

      AttributeSet attr = beginElement.getAttributes();
      addedDoc.setCharacterAttributes(zoff, Math.min(soff + eoff - soff, endPos), attr, true);

      if (beginElement == paragraph)
      {
        break;
      }

      beginElement = doc.getCharacterElement(Math.min(doc.getLength(), beginElement.getEndOffset()));
    }

    return addedDoc;
  }
}
