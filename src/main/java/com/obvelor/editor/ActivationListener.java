/*
 * Menu action that first calls Snc.checkRegistration(false), then, only when ProductFlags reports
 * no full version, sends the owning ActionTarget a PageChangeEvent with code 3 for its app.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.obvelor.product.ProductFlags;

final class ActivationListener implements ActionListener {
    private ActionTarget owner;

    ActivationListener(ActionTarget menu) {
        owner = menu;
    }

    public final void actionPerformed(ActionEvent evt) {
        Snc.checkRegistration(false);
        if (!ProductFlags.isFullVersion()) {
            owner.handleEvent(new PageChangeEvent(this, owner.getApp(), 3));
        }
    }
}
