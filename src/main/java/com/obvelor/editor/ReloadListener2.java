package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReloadListener2 implements ActionListener {
    private ActionTarget owner;

    ReloadListener2(ActionTarget menu) {
        owner = menu;
    }

    /**
     * Only opens the workspace manager. This listener holds nothing but its menu bar.
     */
    public final void actionPerformed(ActionEvent evt) {
        owner.showWorkspaceManager();
    }
}
