/*
 * A ProcessingException subtype with only a no-argument constructor, carrying no message or extra
 * state of its own.
 */
package com.obvelor.editor;

public final class CancelledException extends ProcessingException {
   public CancelledException() {
   }
}
