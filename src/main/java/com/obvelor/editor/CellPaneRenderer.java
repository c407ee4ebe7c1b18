/*
 * Paints table cells through a CellRendererPane whose three paintComponent overloads all pass the
 * same validation flag. Components are validated before painting only while the owning table UI's
 * spreadsheet reports no drag highlight. The caller's shouldValidate argument in the first
 * overload gives way to that rule.
 */
package com.obvelor.editor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.CellRendererPane;

final class CellPaneRenderer extends CellRendererPane {
    private CustomTableUI owner;

    CellPaneRenderer(CustomTableUI customTableUI) {
        owner = customTableUI;
    }

    @Override
    public final void paintComponent(Graphics g, Component c, Container p, int x, int y, int w, int h, boolean shouldValidate) {
        super.paintComponent(g, c, p, x, y, w, h, !owner.spreadsheet.isDragHighlight());
    }

    @Override
    public final void paintComponent(Graphics g, Component c, Container p, int x, int y, int w, int h) {
        super.paintComponent(g, c, p, x, y, w, h, !owner.spreadsheet.isDragHighlight());
    }

    @Override
    public final void paintComponent(Graphics g, Component c, Container p, Rectangle r) {
        super.paintComponent(g, c, p, r.x, r.y, r.width, r.height, !owner.spreadsheet.isDragHighlight());
    }
}
