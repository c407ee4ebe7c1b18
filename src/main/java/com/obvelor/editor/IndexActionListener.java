/*
 * Menu listener bound to one fixed index at construction; each action passes that index to the
 * target's assignWeight.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class IndexActionListener implements ActionListener{

    private ActionTarget window;
    private int index;

    IndexActionListener(ActionTarget window, int index){
        this.window = window;
        this.index = index;
    }

    public final void actionPerformed(final ActionEvent e){
        this.window.assignWeight(index);
    }

}
