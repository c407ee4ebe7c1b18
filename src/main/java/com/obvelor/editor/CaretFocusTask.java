package com.obvelor.editor;

import java.awt.Frame;

/**
 * Sets the focus to the title field.
 */
final class CaretFocusTask extends FlagDialog {
  /**
   * Title field.
   */
  private TitleLabel field;
  
  /**
   * Creates a new task.
   *
   * @param owner   owning action
   * @param parent  parent frame
   * @param field   title field
   */
  CaretFocusTask(CreateNoteAction owner, Frame parent, TitleLabel field) {
    super(parent);
    this.field = field;
  }
  
  /**
   * Sets the caret to the first position in the label.
   */
  @Override
  public final void focusDefault() {
    // The caret goes to position 0 before focus is requested, so the field opens at its start.
    this.field.setCaretPosition(0);
    this.field.requestFocus();
  }
}
