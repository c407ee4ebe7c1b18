package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Edit > Flag: forwards each action to frame.flagSelected, which edits the flag of the item.
 */
final class FlagListener implements ActionListener {

    private ActionTarget frame;

    FlagListener(ActionTarget frame) {
        this.frame = frame;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.frame.flagSelected();
    }

}
