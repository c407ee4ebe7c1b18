package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Carries out edit redo commands for the details
 * panel.
 */
public final class RedoAction extends AbstractAction {
  /**
   * Employing panel.
   */
  private TextEditPanel state;
  
  /**
   * Creates a new action.
   *
   * @param panel  parent editing panel
   */
  public RedoAction(TextEditPanel panel) {
    this.state = panel;
  }
  
  /**
   * Advances the state after an undo event.
   *
   * @param e  action event
   */
  public final void actionPerformed(ActionEvent e) {
    // The selected item is read at action time; with no item or nothing to redo, the action does
    // nothing.
    TreeItem item = this.state.selectedItem;
    if (item != null) {
      if (item.canRedo()) item.redo();
    }
  }
}
