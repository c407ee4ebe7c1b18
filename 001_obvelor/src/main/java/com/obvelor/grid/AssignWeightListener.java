package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AssignWeightListener implements ActionListener{

    private ProjectMenuBar window;
    /**
     * Weight index passed to assignWeight, fixed when the listener is built.
     */
    private int index;

    AssignWeightListener(ProjectMenuBar window, int index){
        this.window = window;
        this.index = index;
    }

    public final void actionPerformed(final ActionEvent e){
        this.window.assignWeight(index);
    }

}
