package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetListener3 implements ActionListener {
    private StopwatchPanel owner;

    ResetListener3(StopwatchPanel stopwatchPanel) {
        owner = stopwatchPanel;
    }

    public final void actionPerformed(ActionEvent e) {
        // Each action event starts or stops the stopwatch, with no checks.
        StopwatchPanel.toggleRunning(owner);
    }
}
