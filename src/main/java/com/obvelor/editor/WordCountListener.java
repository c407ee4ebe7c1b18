/*
 * Counts the words in text captured at construction using StringWordTokenizer, then shows the
 * count in a message box over the main frame.
 */
package com.obvelor.editor;

import com.swabunga.spell.event.StringWordTokenizer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class WordCountListener implements ActionListener {
    private String text;
    WordCountListener( SpellCheckTextPane pane, String text ) {
        this.text = text;
    }
    public final void actionPerformed( ActionEvent e ) {
        StringWordTokenizer wt = new StringWordTokenizer( text );
        int count = 0;
        // Each nextWord call consumes one word. Empty text gives a count of 0.
        while ( wt.hasMoreWords() ) {
            wt.nextWord();
            count++;
        }
        JOptionPane.showMessageDialog( Snc.getFrame(), "Selected text word count: " + count, "Word Count", JOptionPane.INFORMATION_MESSAGE );
    }
}
