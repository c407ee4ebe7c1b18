/*
 * Activates the owning report view whenever a mouse button is pressed on a component this listener
 * is attached to.
 */
package com.obvelor.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ClickListener2 extends MouseAdapter {
    
    private ReportView owner;

    ClickListener2(ReportView report) {
        super();
		this.owner = report;
    }

    @Override
    public final void mousePressed(MouseEvent e) {
        this.owner.activate();
    }
}
