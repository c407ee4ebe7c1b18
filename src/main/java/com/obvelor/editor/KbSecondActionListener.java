/*
 * Action listener that calls toggleOtherPane on the ViewPopupMenu it was built with, each time an
 * action fires.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class KbSecondActionListener implements ActionListener {
    private ViewPopupMenu owner;

    KbSecondActionListener(ViewPopupMenu adapter, FlagsPanel panel) {
        this.owner = adapter;
    }

    public final void actionPerformed(ActionEvent e) {
        this.owner.toggleOtherPane();
    }
}
