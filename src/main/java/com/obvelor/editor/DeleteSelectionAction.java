package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.obvelor.ui.util.SpellChecker;

/**
 * Removes selected words from the active spell checking
 * dictionary.
 */
final class DeleteSelectionAction implements ActionListener {
  /**
   * Parent panel.
   */
  private PreferencesPanel panel;
  
  /**
   * Creates a new delete action.
   *
   * @param panel  spell checking panel
   */
  DeleteSelectionAction(PreferencesPanel panel) {
    this.panel = panel;
  }
  
  /**
   * Removes all the selected words.
   *
   * @param e  button event
   */
  public final void actionPerformed(ActionEvent e) {
    // getSelectedValues gives an empty array when nothing is selected.
    SpellChecker.removeWords(this.panel.wordList.getSelectedValues());
    // The list is reloaded so the removed words disappear from it.
    this.panel.loadDictionaryNames(this.panel.wordList);
  }
}
