/*
 * Records where a drag of the TextEditPanel starts: on press, the location of the root pane's
 * parent and the press point inside the component; on release, it clears that location.
 */
package com.obvelor.editor;

import java.awt.Container;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class WindowDragHandler extends MouseAdapter {

  WindowDragHandler(TextEditPanel host){
    this.window = host;
  }

  public final void mousePressed(MouseEvent e) {
    // The root pane's parent is the container that moves, so its location is the start point of
    // the drag.
    Container parent = window.getRootPane().getParent();
    window.pressPoint = parent.getLocation();
    window.dragPoint = e.getPoint();
  }

  public final void mouseReleased(MouseEvent e) {
    window.pressPoint = null;
  }

  private TextEditPanel window;
}
