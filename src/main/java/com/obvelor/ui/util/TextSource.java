package com.obvelor.ui.util;

import java.io.IOException;
import java.io.Reader;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * Reads the text of a Swing document from a settable offset. Edits made
 * before the read position move it along, so reading goes on at the same
 * text.
 */
public class TextSource extends Reader {

   private final Document document;

   private int offset = 0;

   public TextSource(Document document) {
      this.document = document;
   }

   /**
    * Moves the read position to the given document offset.
    */
   public synchronized void setOffset(int offset) {
      this.offset = Math.max(0, offset);
   }

   /**
    * Takes an edit into account: adjustment characters were inserted at pos
    * (removed when negative). A read position after pos moves with the text;
    * one inside a removed span goes to its start.
    */
   public synchronized void applyEdit(int pos, int adjustment) {
      if (offset > pos) {
         offset = Math.max(pos, offset + adjustment);
      }
   }

   @Override
   public synchronized int read(char[] buffer, int off, int len) throws IOException {
      int available = document.getLength() - offset;
      if (available <= 0) {
         return -1;
      }
      int count = Math.min(len, available);
      try {
         document.getText(offset, count).getChars(0, count, buffer, off);
      } catch (BadLocationException e) {
         throw new IOException(e.getMessage());
      }
      offset += count;
      return count;
   }

   @Override
   public void close() {
   }
}
