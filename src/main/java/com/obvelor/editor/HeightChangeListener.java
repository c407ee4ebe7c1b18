/*
 * Repaints the card editor panel when its height changes, using the panel's lastHeight field to
 * remember the last height it saw.
 */
package com.obvelor.editor;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class HeightChangeListener extends ComponentAdapter {
    private CardEditorPanel panel;

    HeightChangeListener(CardEditorPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void componentResized(ComponentEvent event) {
        // Only a change in height passes this test, so a resize that changes only the width causes
        // no repaint.
        if (event.getComponent().getHeight() != this.panel.lastHeight) {
            this.panel.lastHeight = event.getComponent().getHeight();
            this.panel.paintIfReady(this.panel.getGraphics());
        }

    }
}
