/*
 * Window listener that answers a close request on the NewProjectDialog by hiding it. It does not
 * dispose the dialog, so the same instance can be shown again.
 */
package com.obvelor.editor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class HideOnCloseAdapter extends WindowAdapter {

    private NewProjectDialog owner;

    HideOnCloseAdapter(NewProjectDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void windowClosing(WindowEvent e) {
        this.owner.setVisible(false);
    }
}
