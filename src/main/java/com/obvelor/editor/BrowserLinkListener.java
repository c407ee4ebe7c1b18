/*
 * Opens ActionTarget.appBuyUrl through BrowserLauncher when the action fires; any exception from
 * the launch is caught and ignored, and the constructor's menu argument is not kept.
 */
package com.obvelor.editor;

import com.obvelor.ui.util.BrowserLauncher;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BrowserLinkListener implements ActionListener {
    BrowserLinkListener(ActionTarget menu) {
    }

    public final void actionPerformed(ActionEvent evt) {
        try {
            BrowserLauncher.openURL(ActionTarget.appBuyUrl);
        } catch (Exception ex) {
        }
    }
}
