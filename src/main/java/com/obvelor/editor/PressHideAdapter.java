/*
 * Any mouse press on the listened component hides the stopwatch panel's time editor, passing false
 * to hideTimeEditor.
 */
package com.obvelor.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PressHideAdapter extends MouseAdapter {
    private StopwatchPanel owner;

    PressHideAdapter(StopwatchPanel stopwatchPanel) {
        owner = stopwatchPanel;
    }

    @Override
    public final void mousePressed(MouseEvent e) {
        StopwatchPanel.hideTimeEditor(owner, false);
    }
}
