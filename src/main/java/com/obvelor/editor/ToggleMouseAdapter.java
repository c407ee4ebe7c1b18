/*
 * A mouse press opens the stopwatch panel's time editor only when hasHours is true.
 * ToggleListener2 opens it without that check.
 */
package com.obvelor.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ToggleMouseAdapter extends MouseAdapter {
    private StopwatchPanel owner;

    ToggleMouseAdapter(StopwatchPanel stopwatchPanel) {
        owner = stopwatchPanel;
    }

    @Override
    public final void mousePressed(MouseEvent event) {
        if (owner.hasHours()) {
            StopwatchPanel.showTimeEditor(owner);
        }
    }
}
