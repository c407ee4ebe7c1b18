package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Clears weight by assigning index 0, the same path IndexActionListener uses.
 */
final class NoWeightListener implements ActionListener{

    private ActionTarget window;

    NoWeightListener(ActionTarget window){
        this.window = window;
    }

    public final void actionPerformed(final ActionEvent e){
        this.window.assignWeight(0);
    }

}
