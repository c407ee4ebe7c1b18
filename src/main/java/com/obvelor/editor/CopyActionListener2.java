/*
 * Turns every action event into a call to copy on the given ScriptTextPane.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CopyActionListener2 implements ActionListener {
    private ScriptTextPane editor;
    CopyActionListener2( ScriptTextPane editor ) {
        this.editor = editor;
    }
    public final void actionPerformed( ActionEvent e ) {
        editor.copy();
    }
}
