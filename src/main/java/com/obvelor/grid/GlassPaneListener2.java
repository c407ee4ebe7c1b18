/*
 * Mouse handler for the glass pane shown behind the popup editor. Popup-trigger presses are passed
 * on to the card table, and any other press closes the popups.
 */
package com.obvelor.grid;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class GlassPaneListener2 extends MouseAdapter {

    private DeckBrowserPanel owner;

    GlassPaneListener2(DeckBrowserPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void mousePressed(MouseEvent e) {
        if (this.owner.isVisible() && this.owner.isShowing()) {
            if (this.owner.getSelection().getPopupHandler().isPopupTrigger(e)) {
                Point p = this.owner.cardTable.getLocationOnScreen();
                if (!this.owner.glassPane.isVisible()) {
                    return;
                }

                // pass the press on to the card table in its own coordinates
                Point q = this.owner.glassPane.getLocationOnScreen();
                // For example, with the glass pane at screen (0, 50) and the table at (100, 200),
                // a press at (130, 170) on the pane becomes (30, 20) in the table.
                e.translatePoint(-(p.x - q.x), -(p.y - q.y));
                int row = this.owner.cardTable.rowAtPoint(e.getPoint());
                if (row >= 0) {
                    this.owner.cardTable.setRowSelectionInterval(row, row);
                }
                this.owner.cardTable.mousePressed(e);
            } else {
                this.owner.dismissPopups();
            }

        }
    }
}
