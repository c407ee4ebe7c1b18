package com.obvelor.ui.util;

/**
 * A queued span of a document: where it starts and how many characters it
 * covers (the length may be negative, for removed text).
 */
public class Range {

   public final int start;

   public final int length;

   /**
    * @param owner the thread that queues the span
    */
   public Range(Thread owner, int start, int length) {
      this.start = start;
      this.length = length;
   }
}
