/*
 * Saves the detail split's current divider location on the panel each time the listened component
 * is resized.
 */
package com.obvelor.editor;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

/**
 * Every resize stores the current divider location. Move, show and hide events are ignored.
 */
final class DividerResizeListener implements ComponentListener {
    private CardEditorPanel panel;

    DividerResizeListener(CardEditorPanel panel) {
        this.panel = panel;
    }

    public final void componentResized(final ComponentEvent event) {
        // This reads panel.detailSplit directly, so the split must be set before the first resize
        // event arrives.
        this.panel.storeDividerLocation(this.panel.detailSplit.getDividerLocation());
    }

    public final void componentMoved(final ComponentEvent event) {
    }

    public final void componentShown(final ComponentEvent event) {
    }

    public final void componentHidden(final ComponentEvent event) {
    }
}
