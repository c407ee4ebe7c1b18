/*
 * Resets the zoom when its menu item fires, through the static ProjectMenuBar.resetZoom method.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetZoomListener implements ActionListener{

    private ProjectMenuBar window;

    ResetZoomListener(ProjectMenuBar window){
        this.window = window;
    }

    public final void actionPerformed(final ActionEvent e){
        ProjectMenuBar.resetZoom(this.window);
    }

}
