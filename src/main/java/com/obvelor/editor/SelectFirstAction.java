package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Clears weight by assigning index 0, the same path IndexActionListener uses.
 */
final class SelectFirstAction implements ActionListener{

    private ActionTarget window;

    SelectFirstAction(ActionTarget window){
        this.window = window;
    }

    public final void actionPerformed(final ActionEvent e){
        this.window.assignWeight(0);
    }

}
