/*
 * Forwards each action event to the owning stopwatch panel's updateTotal method; the panel
 * reference is its only state.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionRunListener implements ActionListener {
    private StopwatchPanel owner;

    ActionRunListener(StopwatchPanel stopwatchPanel) {
        owner = stopwatchPanel;
    }

    public final void actionPerformed(ActionEvent e) {
        owner.updateTotal();
    }
}
