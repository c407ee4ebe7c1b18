/*
 * Counts the words in the text captured at construction with the spell library's
 * StringWordTokenizer, then reports the total in an information dialog over the main frame.
 */
package com.obvelor.grid;

import com.swabunga.spell.event.StringWordTokenizer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class WordCountListener implements ActionListener
{

    private String text;

    WordCountListener(BaseDeckPanel p, String text)
    {
        this.text = text;
    }

    public final void actionPerformed(ActionEvent e)
    {
        StringWordTokenizer tok = new StringWordTokenizer(text);
        int j = 0;
        for (; tok.hasMoreWords();)
        {
            // Each nextWord call only advances the tokenizer by one word. The word itself is
            // discarded, and only the count is kept.
            tok.nextWord();
            j++;
        }

        JOptionPane.showMessageDialog(Snc.getFrame(), "Selected text word count: " + j,
                                      "Word Count", JOptionPane.INFORMATION_MESSAGE);
    }

}
