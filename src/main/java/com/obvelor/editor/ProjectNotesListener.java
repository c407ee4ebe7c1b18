package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ProjectNotesListener implements ActionListener {

    private ActionTarget frame;

    ProjectNotesListener(ActionTarget frame) {
        this.frame = frame;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        // Makes the project's root item the current one, so its notes show.
        this.frame.getProject().selectItem(this.frame.getProject().getCardsRoot());
    }
    
}
