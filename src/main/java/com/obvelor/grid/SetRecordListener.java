/*
 * Replaces the project's selection with its root item when its menu item fires.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SetRecordListener implements ActionListener{

    private ProjectMenuBar window;

    SetRecordListener(ProjectMenuBar window){
        this.window = window;
    }

    public final void actionPerformed(final ActionEvent e){
        this.window.getProject().setSelection(this.window.getProject().getRootItem());
    }

}
