/*
 * Rounded panel whose background depends on its report view: highlight mode 0 uses the plain
 * component background, and other modes use the rounded panel's colour.
 */
package com.obvelor.editor;

import java.awt.Color;

final class HighlightableView extends RoundedPanel {

    private ReportView owner;

    HighlightableView(ReportView card) {
        super();
		this.owner = card;
    }

    @Override
    public final Color getBackgroundColor() {
        if (this.owner.getHighlightMode() == 0) {
            return this.getBackground();
        }
        return super.getBackgroundColor();
    }
}
