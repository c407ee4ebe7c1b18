/*
 * Calls DeckView.updateWordCount for the held editor on each mouse press; other mouse events do
 * nothing.
 */
package com.obvelor.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PressListener extends MouseAdapter {
    private DeckView editor;

    PressListener(DeckView scnedit) {
        editor = scnedit;
    }

    @Override
    public final void mousePressed(MouseEvent e) {
        DeckView.updateWordCount(editor);
    }
}
