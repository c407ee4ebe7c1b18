package com.obvelor.ui.util;

import java.io.IOException;
import java.io.PushbackReader;
import java.io.Reader;

/**
 * Splits text read from a Reader into tokens for styling: runs of letters
 * and digits (with inner apostrophes and hyphens, as in "don't") are words,
 * runs of white space are white space, any other character is a token of its
 * own. Token offsets count from the offset given to reset.
 */
public class PathUtil {

   /** word token type: category 2 */
   static final int WORD = 0x200;

   /** white space token type: category 14 */
   static final int WHITESPACE = 0xE00;

   /** any other single character */
   static final int OTHER = 0x100;

   private PushbackReader in;

   private int line;

   private int offset;

   public PathUtil(Reader reader) {
      reset(reader, 0, 0, 0);
   }

   /**
    * Starts reading from the reader again.
    *
    * @param line the line number of the first character
    * @param offset the document offset of the first character
    * @param column the column of the first character
    */
   public void reset(Reader reader, int line, int offset, int column) {
      this.in = new PushbackReader(reader, 2);
      this.line = line;
      this.offset = offset;
   }

   /**
    * @return the next token, null at the end of the text
    */
   public AbstractToken nextToken() throws IOException {
      int start = offset;
      int startLine = line;
      int c = read();
      if (c < 0) {
         return null;
      }
      StringBuffer text = new StringBuffer();
      text.append((char) c);
      int type;
      if (Character.isWhitespace((char) c)) {
         type = WHITESPACE;
         while ((c = read()) >= 0 && Character.isWhitespace((char) c)) {
            text.append((char) c);
         }
         unread(c);
      } else if (Character.isLetterOrDigit((char) c)) {
         type = WORD;
         while ((c = read()) >= 0) {
            if (Character.isLetterOrDigit((char) c)) {
               text.append((char) c);
            } else if (c == '\'' || c == '-') {
               int d = read();
               if (d >= 0 && Character.isLetterOrDigit((char) d)) {
                  text.append((char) c).append((char) d);
               } else {
                  unread(d);
                  unread(c);
                  break;
               }
            } else {
               unread(c);
               break;
            }
         }
      } else {
         type = OTHER;
      }
      return new Token(type, text.toString(), startLine, start, start + text.length(), type == WORD ? 1 : 0);
   }

   private int read() throws IOException {
      int c = in.read();
      if (c >= 0) {
         offset++;
         if (c == '\n') {
            line++;
         }
      }
      return c;
   }

   private void unread(int c) throws IOException {
      if (c >= 0) {
         in.unread(c);
         offset--;
         if (c == '\n') {
            line--;
         }
      }
   }
}
