/*
 * Opens VersionCheckDialog.appUrl in the browser through BrowserLauncher when clicked; any
 * exception is caught, and the click then has no visible effect.
 */
package com.obvelor.editor;

import com.obvelor.ui.util.BrowserLauncher;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenUrlListener
        implements ActionListener {

    OpenUrlListener(VersionCheckDialog session) {
    }

    public final void actionPerformed(ActionEvent e) {
        try {
            BrowserLauncher.openURL(VersionCheckDialog.appUrl);
        } catch (Exception ex) {
        }
    }
}
