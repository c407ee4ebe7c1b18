/*
 * Checks the word captured at construction against SpellChecker.isWordKnown. A message dialog over
 * the main frame then reports either that it is correct or that it is not in the dictionary. The
 * panel argument takes no part in the check.
 */
package com.obvelor.grid;

import com.obvelor.snc.util.SpellChecker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class LookupWordListener implements ActionListener
{

    private String word;

    LookupWordListener(BaseDeckPanel p, String word)
    {
        this.word = word;
    }

    public final void actionPerformed(ActionEvent e)
    {
        if (SpellChecker.isWordKnown(word))
        {
            JOptionPane.showMessageDialog(Snc.getFrame(),
                                          "Correct");

        }
        else
        {
            JOptionPane.showMessageDialog(Snc.getFrame(),
                                          "Word not found in this Spelling Dictionary.");
        }
    }

}
