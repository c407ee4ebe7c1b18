package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToggleListener2 implements ActionListener {
    private StopwatchPanel owner;

    ToggleListener2(StopwatchPanel stopwatchPanel) {
        owner = stopwatchPanel;
    }

    /**
     * Shows the time editor unconditionally. The mouse path first checks hasHours.
     */
    public final void actionPerformed(ActionEvent e) {
        StopwatchPanel.showTimeEditor(owner);
    }
}
