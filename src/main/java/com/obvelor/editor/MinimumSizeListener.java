/*
 * Keeps the Snc window at least 450 wide and 530 tall by raising any smaller dimension after a
 * resize; for example 400 × 600 becomes 450 × 600.
 */
package com.obvelor.editor;

import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class MinimumSizeListener extends ComponentAdapter {
    private Snc window;

    MinimumSizeListener(Snc app) {
        super();
        window = app;
    }

    @Override
    public final void componentResized(ComponentEvent evt) {
        Dimension size;
        if ((size = window.getSize()).height < 530 || size.width < 450) {
            if (size.height < 530)
                size.height = 530;
            if (size.width < 450)
                size.width = 450;

            window.setSize(size);
        }
    }
}
