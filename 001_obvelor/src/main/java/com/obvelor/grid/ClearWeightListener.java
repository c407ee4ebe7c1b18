package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Clears weight by assigning index 0, the same path AssignWeightListener uses.
 */
final class ClearWeightListener implements ActionListener{

    private ProjectMenuBar window;

    ClearWeightListener(ProjectMenuBar window){
        this.window = window;
    }

    public final void actionPerformed(final ActionEvent e){
        this.window.assignWeight(0);
    }

}
