/*
 * Each time the action fires, adds the word fixed at construction to SpellChecker's custom words,
 * so firing again passes the same word again.
 */
package com.obvelor.grid;

import com.obvelor.snc.util.SpellChecker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddWordListener implements ActionListener
{

    private String word;

    AddWordListener(BaseDeckPanel p, String word)
    {
        this.word = word;
    }

    public final void actionPerformed(ActionEvent e)
    {
        SpellChecker.addCustomWord(word);
    }

}
