package com.obvelor.editor;

import javax.swing.text.AttributeSet;

import com.obvelor.ui.util.EndNoteXmlImporter;

/**
 * Carries out the task of applying attribute settings
 * to the editor.
 */
final class ApplyAttributesTask implements Runnable {
  /**
   * Employing action.
   */
  private ParagraphStyleAction target;
  /**
   * Settings to apply.
   */
  private AttributeSet attributes;
  
  /**
   * Creates a new task.
   * 
   * @param target     settings action that invoked the task
   * @param attributes settings to apply
   */
  ApplyAttributesTask(ParagraphStyleAction target, AttributeSet attributes) {
    // The attribute set is kept by reference, not copied.
    this.target = target;
    this.attributes = attributes;
  }
  
  /**
   * Responds with the attribute settings task.
   */
  public final void run() {
    // Each run wraps the attributes in a new EndNoteXmlImporter and applies it to the search
    // results of the action's editor.
    this.target.editor.searchResults.onChanged((new EndNoteXmlImporter(this.attributes)));
  }
}
