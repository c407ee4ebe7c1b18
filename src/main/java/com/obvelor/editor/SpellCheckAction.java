/*
 * Checks one word, captured at construction, with SpellChecker and reports the result in a message
 * dialog over the given parent component: "Correct" when it is found, otherwise a not-found
 * message.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import com.obvelor.ui.util.SpellChecker;

final class SpellCheckAction implements ActionListener
{

  public final void actionPerformed(ActionEvent e)
  {
    if (SpellChecker.isSpelledCorrectly(word))
      JOptionPane.showMessageDialog(parent, "Correct");
    else
      JOptionPane.showMessageDialog(parent, "Word not found in this Spelling Dictionary.");
  }

  private String word;
  private java.awt.Component parent;
	
	SpellCheckAction(Object owner, String word, java.awt.Component parent)
  {
    this.word = word;
    this.parent = parent;
  }
}
