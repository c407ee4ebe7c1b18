/*
 * Lays out the deck canvas again only when its height changes. The canvas's pendingRow field keeps
 * the last height seen, so width-only or repeated resize events skip the layout.
 */
package com.obvelor.grid;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class ResizeListener extends ComponentAdapter {
    private DeckEditorPanel canvas;

    ResizeListener(DeckEditorPanel canvas) {
    	super();
        this.canvas = canvas;
    }

    @Override
    public final void componentResized(ComponentEvent event) {
        if (event.getComponent().getHeight() != canvas.pendingRow) {
            canvas.pendingRow = event.getComponent().getHeight();
            canvas.layoutCanvas(canvas.getGraphics());
        }
    }
}
