/*
 * Zooms out when its menu item fires, through the static ProjectMenuBar.zoomOut method; the event
 * is ignored.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ZoomOutListener implements ActionListener{

    private ProjectMenuBar window;

    ZoomOutListener(ProjectMenuBar window){
        this.window = window;
    }

    public final void actionPerformed(final ActionEvent e){
        ProjectMenuBar.zoomOut(this.window);
    }

}
