/*
 * Forwards the offset of each text insertion or removal to FragmentEditor.updateRange, skipping
 * events while the editor's rendering flag is set so that its own changes are not fed back.
 * Attribute-only changes are ignored.
 */
package com.obvelor.editor;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class ScriptDocumentListener implements DocumentListener {
   private FragmentEditor editor;

   ScriptDocumentListener(FragmentEditor fragmentEditor) {
      this.editor = fragmentEditor;
   }

   public final void insertUpdate(DocumentEvent event) {
      if(!this.editor.rendering)
         this.editor.updateRange(event.getOffset());
   }

   public final void removeUpdate(DocumentEvent event) {
      if(!this.editor.rendering)
         this.editor.updateRange(event.getOffset());
   }

   public final void changedUpdate(DocumentEvent event) {}
}
