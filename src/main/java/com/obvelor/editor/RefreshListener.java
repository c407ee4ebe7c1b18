package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshListener implements ActionListener {

    private ActionTarget controller;

    RefreshListener(ActionTarget controller){
        this.controller = controller;
    }

    /**
     * Reopens the last project on any action, ignoring the event's contents.
     */
    public final void actionPerformed(ActionEvent event){
        controller.openLastProject();
    }
}
