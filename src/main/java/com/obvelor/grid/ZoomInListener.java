/*
 * Zooms in when its menu item fires, through the static ProjectMenuBar.zoomIn method.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ZoomInListener implements ActionListener{

    private ProjectMenuBar window;

    ZoomInListener(ProjectMenuBar window){
        this.window = window;
    }

    public final void actionPerformed(final ActionEvent e){
        ProjectMenuBar.zoomIn(this.window);
    }

}
