package com.obvelor.editor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Handles window events.
 */
final class WindowCloseListener extends WindowAdapter {

    /**
     * Frame that listener works on.
     */
    private MainWindow frame;

    /**
     * Constructs a window close listener.
     *
     * @param mainWindow Main window.
     */
    WindowCloseListener(MainWindow mainWindow) {

        // Call super method.
        super();

        // Save reference to frame.
        frame = mainWindow;
    }

    /**
     * Closes the operating window.
     *
     * @param e WindowEvent.
     */
    @Override
    public final void windowClosing(WindowEvent e) {

        // Make the frame invisible.
        frame.setVisible(false);

        // Remove frame from list.
        frame.root.removeWindow(frame);

        // Update the root state.
        frame.root.setModified(true);

        // Unregister the window's menu bar.
        ((ActionTarget) frame.getJMenuBar()).getApp().removeListener((ActionTarget) frame.getJMenuBar());
    }
}
