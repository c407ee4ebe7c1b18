package com.obvelor.editor;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;

/**
 * Rejects inserts that contain a tab, and removals that touch protected offsets unless the owner
 * is rendering.
 */
final class FilteredDocument extends DefaultStyledDocument {
  private FragmentEditor owner;

  public FilteredDocument(FragmentEditor editor)
  {
    this.owner = editor;
    addDocumentListener(new ScriptDocumentListener(editor));
  }

  public final void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException
  {
    if (text == null) {
      return;
    }

    // text containing a tab is dropped entirely
    char[] chars = text.toCharArray();
    // One tab drops the whole string, so "a\tb" inserts nothing and no exception is raised.
    for (char c : chars) {
      if (c == '\t') {
        return;
      }
    }

    super.insertString(offset, text, attributes);
  }

  public final void remove(int offset, int length) throws BadLocationException
  {
    // While the owner is rendering, removals skip the protection check.
    if (!this.owner.rendering)
    {
      int i = offset;
      while (i < offset + length) {
        // Checks each removed position and the one before it, so a header and the newline after
        // it stay: removing 5..7 checks 4 to 7. One protected hit cancels the whole removal
        // silently.
        if (this.owner.isComponentAt(i - 1) || this.owner.isComponentAt(i)) {
          return;
        }
        i++;
      }
    }
    super.remove(offset, length);
  }
}
