/*
 * Passes the word given at construction to SpellChecker.addWord each time the action fires; the
 * pane argument is not stored.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.obvelor.ui.util.SpellChecker;

final class AddWordAction implements ActionListener
{

  public final void actionPerformed(ActionEvent e)
  {
    SpellChecker.addWord(word);
  }

  private String word;

  AddWordAction(Object pane, String word)
  {
    this.word = word;
  }
}
