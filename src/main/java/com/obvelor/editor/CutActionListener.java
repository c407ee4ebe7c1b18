/*
 * Turns every action event into a call to cut on the given ScriptTextPane.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CutActionListener implements ActionListener {
    private ScriptTextPane editor;
    CutActionListener( ScriptTextPane editor ) {
        this.editor = editor;
    }
    public final void actionPerformed( ActionEvent e ) {
        editor.cut();
    }
}
