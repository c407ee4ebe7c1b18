package com.obvelor.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ToggleOptionAction extends AbstractAction {
    ToggleOptionAction(Snc app) {
    }

    /**
     * Flips the navigation bar visibility and fires page change event code 7.
     */
    public final void actionPerformed(ActionEvent evt) {
        boolean flag;
        flag = Snc.getApp().isNavBarVisible();
        Snc.getApp().setNavBarVisible(!flag);
        Snc.getApp().notifyListeners(new PageChangeEvent(this, Snc.getApp(), 7));
    }
}
