/*
 * On each action from the preview check box, sets the combination combo's enabled state to match
 * whether that box is now selected.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enable or disable the combination choice combo box.
 */
final class ComboToggleListener implements ActionListener {
  
  private ViewOptionsPanel              panel;

  ComboToggleListener(ViewOptionsPanel viewOptionsPanel, DeckDisplayOptionsDialog deckPrefsDialog) {
    // Only the panel is kept; the dialog argument is not stored.
    panel = viewOptionsPanel;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    panel.combinationCombo.setEnabled(panel.previewWithMouse.isSelected());
  }
  
}
