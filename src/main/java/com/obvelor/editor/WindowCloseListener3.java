/*
 * Shuts down the running app's workspace manager when a window starts closing.
 */
package com.obvelor.editor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseListener3 extends WindowAdapter {
    WindowCloseListener3(Snc app) {
    }

    @Override
    public final void windowClosing(WindowEvent evt) {
        Snc.getApp().getWorkspaceManager().shutdown();
    }
}
