package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReapplySelectionListener implements ActionListener {

    private ActionTarget frame;

    ReapplySelectionListener(ActionTarget frame) {
        this.frame = frame;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        // Reads the project's current selection and passes it back to applySelection on the same
        // project.
        this.frame.getProject().recordState(this.frame.getProject().getSelection());
    }
    
}
