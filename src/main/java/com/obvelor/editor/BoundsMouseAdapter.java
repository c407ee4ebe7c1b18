/*
 * Mouse listener tied to an AbstractFlagPanel. On each press it takes the press point and checks
 * it against the panel's bounds field.
 */
package com.obvelor.editor;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class BoundsMouseAdapter extends MouseAdapter {

    private AbstractFlagPanel owner;

    BoundsMouseAdapter(AbstractFlagPanel panel) {
        owner = panel;
    }

    @Override
    public final void mousePressed(MouseEvent e) {
        Point locPt = e.getPoint();
        this.owner.bounds.contains(locPt);
    }
}
