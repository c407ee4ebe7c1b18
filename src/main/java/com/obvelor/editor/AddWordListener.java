/*
 * Asks the user for a word, removes every whitespace character from it and passes the result to
 * the spell checker. Whether the user confirms or cancels, the preferences panel's dictionary list
 * is then reloaded.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import com.obvelor.ui.util.SpellChecker;

final class AddWordListener implements ActionListener {
  private PreferencesPanel owner;
  
  AddWordListener(PreferencesPanel owner) {
    this.owner = owner;
  }
  
  public final void actionPerformed(ActionEvent actionEvent) {
    String string;
    string = JOptionPane.showInputDialog(Snc.getFrame(), "Enter a word to add to the spelling reference:", "Add Word", JOptionPane.PLAIN_MESSAGE);
    // A cancelled dialog gives null and a blank entry trims to nothing, so neither reaches the
    // spell checker.
    if (string != null && string.trim().length() > 0) {
      StringBuffer stringBuffer;
      stringBuffer = new StringBuffer();
      char[] anArray;
      // Walking backwards and inserting at index 0 keeps the original order, so " my word "
      // becomes "myword".
      for(int i = (anArray = string.toCharArray()).length - 1; i >= 0; i--) {
        if (!Character.isWhitespace(anArray[i])) stringBuffer.insert(0, anArray[i]);
      }
      boolean flag;
      // A false result from addWord is reported as the word already being in the standard
      // reference.
      if (!(flag = SpellChecker.addWord(stringBuffer.toString()))) JOptionPane.showMessageDialog(Snc.getFrame(), "Word already exists in standard spelling reference.");
    }
    owner.loadDictionaryNames(owner.wordList);
  }
}
