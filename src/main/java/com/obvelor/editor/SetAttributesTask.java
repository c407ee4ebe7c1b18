package com.obvelor.editor;

import javax.swing.text.AttributeSet;

import com.obvelor.ui.util.EndNoteXmlImporter;

/**
 * Applies the attribute settings of a toggle style action to the search results of its editor,
 * as ApplyAttributesTask does for a paragraph style action.
 */
final class SetAttributesTask implements Runnable {
  private ToggleStyleAction target;
  private AttributeSet attributes;
  
  SetAttributesTask(ToggleStyleAction target, AttributeSet attributes) {
    this.target = target;
    this.attributes = attributes;
  }
  
  public final void run() {
    this.target.editor.searchResults.onChanged((new EndNoteXmlImporter(this.attributes)));
  }
}
