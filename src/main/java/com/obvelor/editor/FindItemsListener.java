/*
 * Menu action that only forwards to the owning ActionTarget's showFindReplace; the event itself is
 * ignored.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FindItemsListener implements ActionListener {
    private ActionTarget owner;

    FindItemsListener(ActionTarget menu) {
        owner = menu;
    }

    public final void actionPerformed(ActionEvent evt) {
        owner.showFindReplace();
    }
}
