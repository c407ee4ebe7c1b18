/*
 * Action listener that ignores its palette argument and does nothing when fired.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoOpActionListener2 implements ActionListener {
     NoOpActionListener2(ColorPalettePanel palette) {
    }
    public final void actionPerformed(ActionEvent e) {
    }
}
